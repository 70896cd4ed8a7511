/*
 * Supplies a Google Play services Task that completes with a result of type T.
 */
package app.async.queue;

import com.google.android.gms.tasks.Task;

public interface ResultProvider<T> {
    Task<T> provideTask();
}
