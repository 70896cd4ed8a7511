// Stand-in for androidx.work.impl.utils.WorkTimer (WorkManager): one time limit per work id, which tells its listener when it runs out. The fields carry the names that the app's copy of DelayMetCommandHandler's start uses.
package androidx.work.impl.utils;

import androidx.work.Logger;
import androidx.work.impl.DefaultRunnableScheduler;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashMap;
import java.util.Map;

public class WorkTimer {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    /** Told when the time limit of a work runs out. */
    public interface TimeLimitExceededListener {
        void onTimeLimitExceeded(WorkGenerationalId id);
    }

    public final Object lock = new Object();
    public final Map<WorkGenerationalId, WorkTimerRunnable> timers = new HashMap<>();
    public final Map<WorkGenerationalId, TimeLimitExceededListener> listeners = new HashMap<>();
    public final DefaultRunnableScheduler executor;

    public WorkTimer(DefaultRunnableScheduler executor) {
        this.executor = executor;
    }

    public void stopTimer(WorkGenerationalId id) {
        synchronized (lock) {
            WorkTimerRunnable runnable = timers.remove(id);
            if (runnable != null) {
                Logger.get().debug(TAG, "Stopping timer for " + id);
                listeners.remove(id);
                executor.cancel(runnable);
            }
        }
    }

    /** Runs when a time limit is over: tells the listener, unless the timer was stopped before. */
    public static class WorkTimerRunnable implements Runnable {
        private final WorkTimer workTimer;
        private final WorkGenerationalId id;

        public WorkTimerRunnable(WorkTimer workTimer, WorkGenerationalId id) {
            this.workTimer = workTimer;
            this.id = id;
        }

        @Override
        public void run() {
            TimeLimitExceededListener listener = null;
            synchronized (workTimer.lock) {
                if (workTimer.timers.remove(id) != null) {
                    listener = workTimer.listeners.remove(id);
                } else {
                    Logger.get().debug(TAG, "Timer with " + id + " is already marked as complete.");
                }
            }
            if (listener != null) {
                listener.onTimeLimitExceeded(id);
            }
        }
    }
}
