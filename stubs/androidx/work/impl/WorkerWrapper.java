// Stand-in for androidx.work.impl.WorkerWrapper (WorkManager): holds the worker it runs and the future of its result, under the names that the app's copy of its start lambda uses.
package androidx.work.impl;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    /** The worker that is run. */
    public final ListenableWorker worker;
    /** The future of the worker's result; cancelled when the work is stopped. */
    public final SettableFuture<ListenableWorker.Result> resultFuture = SettableFuture.create();

    public WorkerWrapper(ListenableWorker worker) {
        this.worker = worker;
    }
}
