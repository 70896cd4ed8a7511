// Stand-in for datatransport's synchronization guard (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard): runs a critical section under one process-wide lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    /** Work that must not run at the same time as other critical sections. */
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
