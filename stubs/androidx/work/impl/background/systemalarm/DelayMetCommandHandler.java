// Stand-in for androidx.work.impl.background.systemalarm.DelayMetCommandHandler (WorkManager): starts one work once its delay is met and stops it when its time limit runs out, under the R8 member names that the app's copy of its start and stop runnables uses.
package androidx.work.impl.background.systemalarm;

import androidx.work.Logger;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer;

public class DelayMetCommandHandler implements WorkTimer.TimeLimitExceededListener {
    /** The log tag. */
    public static final String F = Logger.tagWithPrefix("DelayMetCommandHandler");

    /** The state: 0 not started, 1 started, 2 stopped. */
    public int z;
    /** The work's id. */
    public final WorkGenerationalId v;
    /** The dispatcher. */
    public final SystemAlarmDispatcher w;
    /** The token of this start. */
    public final StartStopToken E;

    public DelayMetCommandHandler(SystemAlarmDispatcher dispatcher, StartStopToken token) {
        this.w = dispatcher;
        this.E = token;
        this.v = token.getId();
    }

    /** Stops the work (the library's R8 name for its stopWork). */
    public static void b(DelayMetCommandHandler handler) {
        if (handler.z < 2) {
            handler.z = 2;
            Logger.get().debug(F, "Stopping work for WorkSpec " + handler.v);
            // This stub stops the work on the processor directly and drops its timer; WorkManager
            // sends a stop intent through the dispatcher instead.
            handler.w.w.stopWork(handler.E);
            handler.c();
        } else {
            Logger.get().debug(F, "Already stopped work for " + handler.v);
        }
    }

    /** Drops the time limit of the work (the library's R8 name for its cleanUp). */
    public void c() {
        w.v.stopTimer(v);
    }

    @Override
    public void onTimeLimitExceeded(WorkGenerationalId id) {
        Logger.get().debug(F, "Exceeded time limits on execution for " + id);
        // The stop runs at once on the calling thread here; WorkManager posts it to its serial
        // executor.
        b(this);
    }
}
