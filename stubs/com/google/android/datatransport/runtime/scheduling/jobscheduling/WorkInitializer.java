// Stand-in for datatransport (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer): the event store whose active contexts get their uploads scheduled, and the scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Only holds the store and scheduler, while the library's class also schedules every active
 * context in ensureContextsScheduled.
 */
public class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
