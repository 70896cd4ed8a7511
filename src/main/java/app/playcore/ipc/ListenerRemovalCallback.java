/*
 * Completion listener that removes a finished TaskCompletionSource from its manager's taskSources
 * collection, so finished sources are not kept there.
 */
package app.playcore.ipc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalCallback implements OnCompleteListener {
    public final ServiceConnectionManager owner;
    public final TaskCompletionSource listener;

    public ListenerRemovalCallback(ServiceConnectionManager owner, TaskCompletionSource callback) {
        this.owner = owner;
        this.listener = callback;
    }

    @Override
    public final void onComplete(Task task) {
        ServiceConnectionManager owner = this.owner;
        TaskCompletionSource callback = this.listener;
        // Holding owner.lock keeps this removal from interleaving with other code that
        // synchronizes on the same lock.
        synchronized (owner.lock) {
            owner.taskSources.remove(callback);
        }
    }
}
