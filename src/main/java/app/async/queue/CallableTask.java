/*
 * Narrows Callable so that call() declares no checked exception to implementers or callers.
 */
package app.async.queue;

import java.util.concurrent.Callable;

public interface CallableTask<T> extends Callable<T> {
    @Override
    T call();
}
