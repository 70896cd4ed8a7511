// Stand-in for play-services-location's internal status callback (IStatusCallback.Stub, an R8 name): completes a task with the status that the service sends back.
package location;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Has no onTransact, unlike a generated binder stub, so IPC never reaches onResult.
 */
public final class TaskStatusCallback extends Binder implements StatusCallback {
    private final TaskCompletionSource source;
    private final Object result;

    public TaskStatusCallback(TaskCompletionSource source, Object result) {
        this.source = source;
        this.result = result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onResult(Status status) {
        if (status.isSuccess()) {
            source.trySetResult(result);
        } else {
            source.trySetException(new ApiException(status));
        }
    }
}
