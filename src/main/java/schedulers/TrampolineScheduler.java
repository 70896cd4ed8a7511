/*
 * Each worker keeps a priority queue of pending runnables, ordered by due time and then by
 * arrival. Only the caller that finds the worker idle drains the queue, running every task on its
 * own thread, while concurrent or nested calls just add to the queue. The wip counter records
 * enqueues the drain has not yet accounted for, so the loop exits only when nothing was added
 * since its last check. Delayed worker tasks sleep on the draining thread until due, and direct
 * scheduling skips the queue entirely.
 */
package schedulers;

import app.core.rx.RxPlugins;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;

/**
 * {@link Scheduler} that executes tasks on the current thread immediately and blocks
 * until the work (and all recursively scheduled tasks) finish.
 */
public final class TrampolineScheduler extends Scheduler {

    /**
     * Shared instance; the scheduler itself holds no state, and each worker has its own queue and
     * counters.
     */
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        RxPlugins.checkRunnable(run);
        // Runs synchronously on the caller's thread, so the returned disposable has nothing left
        // to cancel.
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay; TimeUnit.sleep returns at once for a
            // delay of zero or less.
            unit.sleep(delay);
            RxPlugins.checkRunnable(run);
            run.run();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that sleep cleared, and the runnable is not run.
            Thread.currentThread().interrupt();
            RxPlugins.reportError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    public static final class TrampolineWorker extends Worker {

        /**
         * Ordered by TimedRunnable.compareTo: earliest due time first, with ties broken by
         * counter.
         */
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueues the drain loop has not yet consumed; the caller that raises it from 0
         * becomes the drainer.
         */
        public final AtomicInteger wip = new AtomicInteger();
        /**
         * Gives each task a rising sequence number, so tasks with equal due times run in the order
         * they were submitted.
         */
        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        public TrampolineWorker() {
        }

        @Override
        public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
            // The due time is in milliseconds: a 200 ms delay scheduled at now=1000 gives 1200,
            // which is also its sort key in the queue.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);

            return enqueue(new SleepingRunnable(action, this, execTime), execTime);
        }

        @Override
        public Disposable schedule(Runnable action) {
            // Immediate work is due now, so it sorts behind queued tasks with an earlier due time
            // and ahead of later ones.
            return enqueue(action, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public void dispose() {
            // Takes effect at the drain loop's next check, which then clears the queue; a task
            // that is already running is not interrupted.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public Disposable enqueue(Runnable action, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());

            queue.add(timedRunnable);

            // Only the thread that raises wip from 0 drains. Other callers, including tasks
            // scheduling more work from inside the loop, leave their item in the queue for that
            // thread.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        // Subtracts what has been accounted for. If one nested enqueue raised wip
                        // from 1 to 2, missed becomes 1 and the loop polls again; it returns only
                        // when the result is 0.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }
                    // Skips a task whose disposable has fired, which covers a task polled before
                    // its removal took effect.
                    if (!polled.disposed) {
                        polled.run.run();
                    }
                }
            }
            // Reached only while another thread is draining; the returned disposable flags the
            // task and removes it from the queue.
            return Disposables.fromRunnable(new QueueRemover(timedRunnable));
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable timedRunnable;

            public QueueRemover(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    /**
     * Delays a worker task on the draining thread until its due time. It checks disposal both
     * before and after sleeping, so a worker disposed in the meantime runs nothing.
     */
    public static final class SleepingRunnable implements Runnable {

        public final Runnable run;

        public final TrampolineWorker worker;

        public final long execTime;

        public SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (worker.disposed) {
                return;
            }

            long t = worker.now(TimeUnit.MILLISECONDS);

            if (execTime > t) {

                try {
                    // Sleeps only for the time that remains: a task due at 1200 with now=1150
                    // sleeps 50 ms. This sleep also holds up every other queued task.
                    Thread.sleep(execTime - t);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // On interrupt, the flag is restored and this task is dropped without running.
                    RxPlugins.reportError(e);
                    return;
                }
            }

            if (worker.disposed) {
                return;
            }

            run.run();
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {

        public final Runnable run;

        public final long time;

        public final int counter;

        /**
         * Set by QueueRemover; volatile so the draining thread sees the change.
         */
        public volatile boolean disposed;

        public TimedRunnable(Runnable run, Long time, int counter) {
            this.run = run;
            this.time = time;
            this.counter = counter;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // Tasks with equal due times fall back to counter, so two tasks due at 1000 with
            // counters 4 and 7 run in that order, 4 first.
            int result = Long.compare(this.time, that.time);
            if (result == 0) {
                result = Integer.compare(this.counter, that.counter);
            }
            return result;
        }
    }
}
