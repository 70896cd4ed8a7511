package app.playcore.ipc;

import tasks.CompleteListener;
import tasks.PendingTask;
import tasks.TaskSource;

/**
 * When a task completes, removes its task source from the owner's set under the owner's lock.
 */
public final class ListenerRemovalCallback implements CompleteListener {
    public final DrivingPar3ViewHolder owner;
    public final TaskSource listener;

    public ListenerRemovalCallback(DrivingPar3ViewHolder owner, TaskSource callback) {
        this.owner = owner;
        this.listener = callback;
    }

    @Override
    public final void onResult(PendingTask task) {
        DrivingPar3ViewHolder owner = this.owner;
        TaskSource callback = this.listener;
        synchronized (owner.lock) {
            owner.taskSources.remove(callback);
        }
    }
}
