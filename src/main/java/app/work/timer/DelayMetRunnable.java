/*
 * Runnable that performs one of two actions on a DelayMetCommandHandler, chosen by the int given
 * at construction, so the handler's work can be posted to run elsewhere. Action 0 delegates to the
 * handler's static b; any other value takes the all-constraints-met path.
 */
package app.work.timer;

import android.os.Handler;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import androidx.work.Logger;

import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.utils.WorkTimer;

public final class DelayMetRunnable implements Runnable {
    public final int action;
    public final DelayMetCommandHandler handler;

    public DelayMetRunnable(DelayMetCommandHandler commandHandler, int i) {
        this.action = i;
        this.handler = commandHandler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DelayMetCommandHandler.b(this.handler);
                return;
            default:
                DelayMetCommandHandler commandHandler = this.handler;
                // Moving z from 0 to 1 lets this path start only once; a later run with z already
                // changed only logs.
                if (commandHandler.z == 0) {
                    commandHandler.z = 1;
                    Logger.get().debug(DelayMetCommandHandler.F, "onAllConstraintsMet for " + commandHandler.v);
                    // When g on the handler's w.w returns true for E, a timeout is armed for this
                    // work id; otherwise the handler's c() is called.
                    if (commandHandler.w.w.g(commandHandler.E, null)) {
                        WorkTimer errorDispatcher = commandHandler.w.v;
                        WorkGenerationalId workId = commandHandler.v;
                        synchronized (errorDispatcher.lock) {
                            Logger.get().debug(WorkTimer.TAG, "Starting timer for " + workId);
                            // Any earlier timer for the same id is stopped first. The new runnable
                            // and the handler as listener are then registered under the id while
                            // the WorkTimer's lock is held.
                            errorDispatcher.stopTimer(workId);
                            WorkTimer.WorkTimerRunnable timerRunnable = new WorkTimer.WorkTimerRunnable(errorDispatcher, workId);
                            errorDispatcher.timers.put(workId, timerRunnable);
                            errorDispatcher.listeners.put(workId, commandHandler);
                            // Fires after 10 minutes.
                            ((Handler) errorDispatcher.executor.handler).postDelayed(timerRunnable, 600000L);
                        }
                    } else {
                        commandHandler.c();
                    }
                    return;
                }
                Logger.get().debug(DelayMetCommandHandler.F, "Already started work for " + commandHandler.v);
                return;
        }
    }
}
