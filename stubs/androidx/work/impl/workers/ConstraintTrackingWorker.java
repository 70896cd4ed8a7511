// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (WorkManager): runs a delegate worker and answers Retry instead when its constraints became unmet, under the R8 field names that the app's copy of its completion lambda uses.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    /** The lock. */
    public final Object y = new Object();
    /** Whether the constraints are unmet. */
    public volatile boolean z;
    /** The future of this worker's result. */
    public final SettableFuture<ListenableWorker.Result> A = SettableFuture.create();
    /** The worker that does the work. */
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context appContext, WorkerParameters workerParameters) {
        super(appContext, workerParameters);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        if (delegate == null) {
            Logger.get().debug(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.");
            A.set(ListenableWorker.Result.failure());
            return A;
        }
        // Starts the delegate directly on the calling thread; WorkManager's worker first builds
        // the delegate from its input data and checks constraints on the background executor.
        ListenableFuture<ListenableWorker.Result> innerFuture = delegate.startWork();
        synchronized (y) {
            if (z) {
                A.set(ListenableWorker.Result.retry());
            } else {
                A.setFuture(innerFuture);
            }
        }
        return A;
    }
}
