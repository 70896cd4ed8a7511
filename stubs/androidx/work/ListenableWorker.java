// Stand-in for androidx.work.ListenableWorker (WorkManager): a unit of work that is started once and answers with a future of its Result.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    /** Starts the work; the future completes with its Result. */
    public abstract ListenableFuture<Result> startWork();

    /** What a work answers when it is done. */
    public abstract static class Result {
        Result() {
        }

        /**
         * Each call gives a new object and no equals is defined, so two retry() results differ;
         * WorkManager's Results compare equal by kind and output data.
         */
        public static Result retry() {
            return new Retry();
        }

        public static Result failure() {
            return new Failure();
        }

        /** The work is to run again later. */
        public static final class Retry extends Result {
            public Retry() {
            }

            @Override
            public String toString() {
                return "Retry";
            }
        }

        /** The work failed for good. */
        public static final class Failure extends Result {
            public Failure() {
            }

            @Override
            public String toString() {
                return "Failure";
            }
        }
    }
}
