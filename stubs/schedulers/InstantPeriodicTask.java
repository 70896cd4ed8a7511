// Stand-in for RxJava 2's io.reactivex.internal.schedulers.InstantPeriodicTask (package-private there): a task with no period that runs its action and resubmits itself until disposed.
package schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class InstantPeriodicTask implements Callable<Void>, Disposable {
    private final Runnable task;
    private final ExecutorService executor;
    private final AtomicReference<Future<?>> first = new AtomicReference<>();
    private final AtomicReference<Future<?>> rest = new AtomicReference<>();
    private final AtomicBoolean disposed = new AtomicBoolean();

    public InstantPeriodicTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public Void call() throws Exception {
        try {
            task.run();
            if (!disposed.get()) {
                keep(rest, executor.submit(this));
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    /** Keeps the future of the first run, so that dispose can cancel it. */
    public void setFuture(Future<?> f) {
        keep(first, f);
    }

    private void keep(AtomicReference<Future<?>> slot, Future<?> f) {
        slot.set(f);
        if (disposed.get()) {
            f.cancel(false);
        }
    }

    /**
     * Always cancels with false, so a run in progress is never interrupted; RxJava's class
     * interrupts it when dispose comes from another thread.
     */
    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            for (AtomicReference<Future<?>> slot : java.util.Arrays.asList(first, rest)) {
                Future<?> f = slot.get();
                if (f != null) {
                    f.cancel(false);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
