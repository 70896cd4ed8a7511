// Stand-in for Guava's com.google.common.util.concurrent.ListenableFuture (the listenablefuture artifact): a future that runs listeners once it is done.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
