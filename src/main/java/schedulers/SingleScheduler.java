/*
 * RxJava scheduler whose tasks all go to one scheduled executor, created in the constructor from a
 * thread factory shared by every instance. Direct tasks are submitted straight to that executor,
 * wrapped so that the returned Disposable can cancel their Future. Workers share the same executor
 * but track their own tasks in a CompositeDisposable, so disposing a worker cancels only its
 * pending work. A rejected submission is reported through RxPlugins and answered with an empty
 * disposable instead of throwing.
 */
package schedulers;

import app.core.rx.RxPlugins;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;

/**
 * Scheduler that creates and manages a single thread.
 */
public final class SingleScheduler extends Scheduler {
    /**
     * Thread names start with "RxSingleScheduler", and the priority is fixed once, when the class
     * loads.
     */
    public static final RxThreadFactory threadFactory;

    /**
     * Written only in the constructor and read with get on every schedule call.
     */
    public final AtomicReference<ScheduledExecutorService> executor;

    static {
        ScheduledExecutorService empty = Executors.newScheduledThreadPool(0);
        empty.shutdown();

        // The "rx2.single-priority" system property sets the priority, clamped to 1..10. For
        // example, 15 becomes 10 and 0 becomes 1, and an absent or non-integer value gives 5.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));

        threadFactory = new RxThreadFactory("RxSingleScheduler", priority, true);
    }

    /**
     * Default constructor.
     */
    public SingleScheduler() {
        executor = new AtomicReference<>();
        ScheduledExecutorService exec = SchedulerPoolFactory.create(threadFactory);
        executor.lazySet(exec);
    }

    @Override
    public Worker createWorker() {
        // Every worker gets this same executor, so work from all workers and from direct calls
        // runs on it together.
        return new SingleWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        RxPlugins.checkRunnable(run);
        ScheduledDirectTask task = new ScheduledDirectTask(run);
        try {
            ScheduledExecutorService exec = executor.get();
            // A delay of zero or less is submitted at once instead of scheduled; for example, -5
            // ms runs as soon as the thread is free.
            Future<?> f = delay <= 0 ? exec.submit(task) : exec.schedule(task, delay, unit);
            // Storing the Future lets disposing the returned task cancel it.
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.reportError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {

        RxPlugins.checkRunnable(run);

        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
        // that case is wrapped in an InstantPeriodicTask that is handed the executor.
        if (period <= 0L) {
            ScheduledExecutorService exec = executor.get();
            InstantPeriodicTask periodicWrapper = new InstantPeriodicTask(run, exec);
            try {
                Future<?> f;
                if (initialDelay <= 0L) {
                    f = exec.submit(periodicWrapper);
                } else {
                    f = exec.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.setFuture(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                RxPlugins.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(run);
        try {
            // Fixed rate: with an initial delay of 100 ms and a period of 50 ms, runs start near
            // 100, 150 and 200 ms. A slow run makes the next one start late rather than overlap
            // it.
            Future<?> f = executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.reportError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Worker that runs on the scheduler's shared executor; disposing it cancels only the tasks it
     * scheduled itself.
     */
    public static final class SingleWorker extends Worker {
        public final ScheduledExecutorService executor;

        public final CompositeDisposable tasks;

        /**
         * Volatile, so a dispose on one thread is seen by schedule calls on other threads.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            RxPlugins.checkRunnable(action);
            // The task set is passed as the runnable's parent, and the runnable is added before
            // submission, so disposing the worker reaches it even while submit is still in
            // progress.
            ScheduledRunnable ProxyRunnable = new ScheduledRunnable(action, tasks);
            tasks.add(ProxyRunnable);

            try {
                // The casts to Callable pick the submit and schedule overloads that take a
                // Callable.
                Future<?> f = delayTime <= 0 ? executor.submit((Callable<?>)ProxyRunnable) : executor.schedule((Callable<?>)ProxyRunnable, delayTime, unit);
                ProxyRunnable.setFuture(f);
                return ProxyRunnable;
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, so every later schedule call on it
                // returns an empty disposable straight away.
                dispose();
                RxPlugins.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // The flag check makes any dispose call after the first do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
