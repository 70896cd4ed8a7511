/*
 * Base for units of work run through the connection manager: run calls execute and reports any
 * thrown Exception to the optional TaskCompletionSource.
 */
package app.playcore.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceTask implements Runnable {
    public final TaskCompletionSource errorCallback;

    public abstract void execute();

    public ServiceTask() {
        this.errorCallback = null;
    }

    public ServiceTask(TaskCompletionSource callback) {
        this.errorCallback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource callback = this.errorCallback;
            // Without a source, as with the no-argument constructor, the exception is dropped;
            // Errors are not caught at all.
            if (callback != null) {
                callback.setException(e);
            }
        }
    }


}
