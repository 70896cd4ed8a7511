// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks): completes the Task it hands out.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final zzw<TResult> task = new zzw<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken cancellationToken) {
        cancellationToken.onCanceledRequested(task::trySetCanceled);
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            // A second completion throws a plain IllegalStateException in this stub; the library
            // throws DuplicateTaskCompletionException, a subclass of it.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public void setException(Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    // Cancels the task unless it has completed; the library's callers reach this through the task itself.
    public boolean trySetCanceled() {
        return task.trySetCanceled();
    }
}
