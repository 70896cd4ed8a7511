// Stand-in for com.google.android.gms.tasks.zzb (play-services-tasks): the token of a CancellationTokenSource, canceled when its task completes.
package com.google.android.gms.tasks;

final class zzb extends CancellationToken {
    final zzw<Void> task = new zzw<>();

    @Override
    public boolean isCancellationRequested() {
        return task.isComplete();
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ignored -> listener.onCanceled());
        return this;
    }
}
