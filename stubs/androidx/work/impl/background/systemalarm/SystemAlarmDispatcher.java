// Stand-in for androidx.work.impl.background.systemalarm.SystemAlarmDispatcher (WorkManager): holds the processor that starts works and the timer of their time limits, under the R8 field names that the app's copy of DelayMetCommandHandler's start uses.
package androidx.work.impl.background.systemalarm;

import androidx.work.impl.DefaultRunnableScheduler;
import androidx.work.impl.Processor;
import androidx.work.impl.utils.WorkTimer;

public class SystemAlarmDispatcher {
    /** The work timer. */
    public final WorkTimer v;
    /** The processor. */
    public final Processor w;

    public SystemAlarmDispatcher() {
        this.v = new WorkTimer(new DefaultRunnableScheduler());
        this.w = new Processor();
    }
}
