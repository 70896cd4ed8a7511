// Stand-in for androidx.work.impl.utils.futures.AbstractFuture (WorkManager): a future whose value field holds the result, a Cancellation or a Failure once it is done; it can follow another future and runs its listeners when done.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractFuture<V> implements ListenableFuture<V> {
    private static final Object NULL = new Object();

    /** The value once done: the result (NULL for null), a Cancellation or a Failure; null before. */
    public volatile Object value;

    private final List<Runnable> listeners = new ArrayList<>();

    /** The value of a cancelled future. */
    public static final class Cancellation {
        final boolean wasInterrupted;

        Cancellation(boolean wasInterrupted) {
            this.wasInterrupted = wasInterrupted;
        }
    }

    /** The value of a future that failed. */
    public static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    protected boolean set(V result) {
        return complete(result == null ? NULL : result);
    }

    /**
     * A null throwable is stored here and later gives an ExecutionException with no cause; the
     * library rejects null with a NullPointerException.
     */
    protected boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    /** Completes this future with the other one's outcome once that one is done. */
    protected boolean setFuture(final ListenableFuture<? extends V> future) {
        // In this stub, value stays null until the other future finishes, so a set, setException
        // or cancel on this future still wins, and the other future's outcome is then dropped; in
        // the library this future counts as set at once, refuses other completions and passes a
        // later cancel on to the other future.
        if (value != null) {
            if (value instanceof Cancellation) {
                future.cancel(((Cancellation) value).wasInterrupted);
            }
            return false;
        }
        future.addListener(new Runnable() {
            @Override
            public void run() {
                if (future.isCancelled()) {
                    cancel(false);
                    return;
                }
                try {
                    set(future.get());
                } catch (ExecutionException e) {
                    setException(e.getCause());
                } catch (Throwable t) {
                    setException(t);
                }
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object newValue) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = newValue;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return getDone();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return getDone();
    }

    @SuppressWarnings("unchecked")
    private V getDone() throws ExecutionException {
        Object done = value;
        if (done instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (done instanceof Failure) {
            throw new ExecutionException(((Failure) done).exception);
        }
        return done == NULL ? null : (V) done;
    }

    @Override
    public void addListener(final Runnable listener, final Executor executor) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        synchronized (this) {
            if (value == null) {
                listeners.add(run);
                return;
            }
        }
        run.run();
    }
}
