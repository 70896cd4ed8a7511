// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.Utils): the single thread that task continuations of the SDK's helpers run on.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    public static final ExecutorService TASK_CONTINUATION_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor(
            runnable -> {
                Thread thread = new Thread(runnable, "awaitEvenIfOnMainThread task continuation executor");
                thread.setDaemon(true);
                return thread;
            });

    private Utils() {
    }
}
