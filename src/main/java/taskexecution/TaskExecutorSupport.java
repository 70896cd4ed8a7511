/*
 * Non-instantiable holder, since its constructor is private, for the failure callback interface
 * shared with TaskExecutor.
 */
package taskexecution;

/**
 * Types shared by the users of {@link TaskExecutor}.
 */
public final class TaskExecutorSupport {
    private TaskExecutorSupport() {
    }

    /** Told when a task run through a {@link TaskExecutor} fails. */
    public interface TaskCallback {
        void onFailure(Exception e);
    }
}
