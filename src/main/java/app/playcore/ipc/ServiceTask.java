package app.playcore.ipc;

import tasks.TaskSource;

/**
 * Runnable that sends any exception from execute() to the optional task source.
 */
public abstract class ServiceTask implements Runnable {
    public final TaskSource errorCallback;

    public abstract void execute();

    public ServiceTask() {
        this.errorCallback = null;
    }

    public ServiceTask(TaskSource callback) {
        this.errorCallback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskSource callback = this.errorCallback;
            if (callback != null) {
                callback.setException(e);
            }
        }
    }


}
