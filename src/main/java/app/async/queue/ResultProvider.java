package app.async.queue;

import tasks.Task;

/**
 * Supplies a task that yields a value of type T.
 */
public interface ResultProvider<T> {
    Task<T> provideTask();
}
