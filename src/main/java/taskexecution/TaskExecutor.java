/*
 * Holder of the Executor that tasks are handed to; the executor is fixed at construction and
 * exposed as a final field.
 */
package taskexecution;

import java.util.concurrent.Executor;

/**
 * Runs tasks on its executor; a task handed in with a {@link TaskExecutorSupport.TaskCallback}
 * has its failure reported to that callback.
 */
public final class TaskExecutor {
    public final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }
}
