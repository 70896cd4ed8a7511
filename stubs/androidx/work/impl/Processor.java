// Stand-in for androidx.work.impl.Processor (WorkManager): keeps which works are started, by their tokens' ids; there are no workers to run here.
package androidx.work.impl;

import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashSet;
import java.util.Set;

public class Processor {
    private static final String TAG = Logger.tagWithPrefix("Processor");

    private final Object lock = new Object();
    private final Set<WorkGenerationalId> started = new HashSet<>();

    /** Starts the work of the token (the library's R8 name for startWork); false when it is already started. */
    public boolean g(StartStopToken token, WorkerParameters.RuntimeExtras runtimeExtras) {
        WorkGenerationalId id = token.getId();
        synchronized (lock) {
            if (!started.add(id)) {
                Logger.get().debug(TAG, "Work " + id + " is already enqueued for processing");
                return false;
            }
        }
        Logger.get().debug(TAG, "Processor: processing " + id);
        return true;
    }

    public boolean stopWork(StartStopToken token) {
        WorkGenerationalId id = token.getId();
        synchronized (lock) {
            Logger.get().debug(TAG, "Processor stopping work " + id);
            return started.remove(id);
        }
    }
}
