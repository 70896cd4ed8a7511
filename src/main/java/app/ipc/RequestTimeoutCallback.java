/*
 * Completion listener that runs when a request's task finishes, whether it succeeds or fails. It
 * removes the request's key from the registry's pending map under that map's lock and then cancels
 * the scheduled timeout.
 */
package app.ipc;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RequestTimeoutCallback implements OnCompleteListener {
    public final com.google.android.gms.cloudmessaging.Rpc registry;
    public final String requestKey;
    public final ScheduledFuture timeoutFuture;

    public RequestTimeoutCallback(com.google.android.gms.cloudmessaging.Rpc requestRegistry, String key, ScheduledFuture scheduledFuture) {
        this.registry = requestRegistry;
        this.requestKey = key;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        com.google.android.gms.cloudmessaging.Rpc requestRegistry = this.registry;
        String key = this.requestKey;
        Future future = this.timeoutFuture;
        synchronized (requestRegistry.pendingRequests) {
            requestRegistry.pendingRequests.remove(key);
        }
        // cancel(false) does not interrupt a timeout that has already started running; it is
        // called after the lock is released.
        future.cancel(false);
    }
}
