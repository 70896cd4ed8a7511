// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorkerKt (WorkManager): the log tag of ConstraintTrackingWorker.
package androidx.work.impl.workers;

import androidx.work.Logger;

public final class ConstraintTrackingWorkerKt {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private ConstraintTrackingWorkerKt() {
    }
}
