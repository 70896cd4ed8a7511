// Stand-in for androidx.work.WorkerParameters (WorkManager): only its runtime extras, which a start of work may carry.
package androidx.work;

public final class WorkerParameters {
    private WorkerParameters() {
    }

    /** What the system passes to a work that it starts (content uris, networks); none are read here. */
    public static class RuntimeExtras {
    }
}
