// Stand-in for datatransport (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler): schedules the upload of a transport context's events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import l5.s_2;

public interface WorkScheduler {
    void schedule(s_2 transportContext, int attemptNumber);
}
