// Stand-in for com.google.android.gms.cloudmessaging.zzp (play-services-cloud-messaging): one request to the Messenger service, whose task its reply finishes.
package app.ipc;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class IpcRequest<T> {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();

    public IpcRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    // Reads the service's reply and finishes or fails the request.
    public abstract void handleResponse(Bundle response);

    public abstract boolean isOneWay();

    public final void finish(T result) {
        taskSource.setResult(result);
    }

    public final void fail(zzq error) {
        taskSource.setException(error);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
