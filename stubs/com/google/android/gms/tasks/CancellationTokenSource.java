// Stand-in for com.google.android.gms.tasks.CancellationTokenSource (play-services-tasks).
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private final zzb token = new zzb();

    public CancellationToken getToken() {
        return token;
    }

    public void cancel() {
        token.task.trySetResult(null);
    }
}
