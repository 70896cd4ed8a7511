/*
 * Mirrors a task's outcome onto its own TaskCompletionSource. As a Continuation it copies a
 * successful Location or the exception; as a token listener it cancels the source. Each path uses
 * a try-set call, so whichever outcome arrives first wins and later ones are ignored.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationResultHandler implements Continuation, OnTokenCanceledListener {
    public final TaskCompletionSource taskCompletionSource;

    public LocationResultHandler(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onCanceled() {
        this.taskCompletionSource.trySetCanceled();
    }

    @Override
    public final Object then(Task task) {
        Api api = LocationClient.API;
        boolean successful = task.isSuccessful();
        TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
        if (successful) {
            taskCompletionSource.trySetResult((Location) task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task with no exception throws NullPointerException here instead of completing
        // the source.
        exception.getClass();
        taskCompletionSource.trySetException(exception);
        return null;
    }
}
