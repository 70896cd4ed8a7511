// Stand-in for androidx.work.impl.StartStopToken (WorkManager): the token by which one start of a work is stopped again.
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

public final class StartStopToken {
    private final WorkGenerationalId id;

    public StartStopToken(WorkGenerationalId id) {
        this.id = id;
    }

    public WorkGenerationalId getId() {
        return id;
    }
}
