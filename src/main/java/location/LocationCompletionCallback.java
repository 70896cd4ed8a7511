/*
 * Copies only a failure from a finished task onto a TaskCompletionSource. Success is ignored, so
 * the source must be completed elsewhere, as CurrentLocationCallback does.
 */
package location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationCompletionCallback implements OnCompleteListener {
    public final TaskCompletionSource taskCompletionSource;

    public LocationCompletionCallback(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // Throws NullPointerException if a failed task carries no exception.
            exception.getClass();
            this.taskCompletionSource.trySetException(exception);
        }
    }
}
