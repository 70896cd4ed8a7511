/*
 * RxJava Scheduler that runs work by posting Handler messages. Each task is wrapped in a
 * ScheduledRunnable that serves both as the message callback and as the Disposable returned.
 * Workers tag their messages with themselves, so disposing a worker drops all of its pending tasks
 * at once.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import app.core.rx.RxPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        // The only constructor fixes async to false, so setAsynchronous is not reached through
        // this class.
        this.async = false;
    }

    @NonNull
    @Override
    public final Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    @NonNull
    public final Disposable scheduleDirect(@NonNull Runnable run, final long delay, @NonNull TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is truncated to milliseconds. For example, 500 microseconds becomes 0 and runs
        // on the next loop pass.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Disposing this removes the pending callback from the handler.
        return scheduled;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile because dispose may run on another thread than schedule.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @NonNull
        @Override
        public final Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // Once disposed, new tasks are dropped and get a no-op Disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Disposed meanwhile: remove the posted runnable again.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, i.e. all tasks it scheduled.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            // Removes only this runnable's pending post. If it has already run, nothing changes.
            handler.removeCallbacks(this);

            disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                RxPlugins.reportError(t);
            }
        }
    }
}
