package app.core.rx;

import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import io.reactivex.internal.util.ExceptionHelper;

/**
 * Global hooks shared by every stream; the handler field is read fresh on each call.
 */
public final class RxPlugins {

    /**
     * Volatile, so a handler installed on one thread is seen by all threads without locking.
     */
    public static volatile Consumer<? super Throwable> onError;

    /**
     * Calls the callable and returns its scheduler, which must not be null.
     *
     * @param callable the callable to call
     * @return the result
     */
    public static Scheduler requireScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            // Any failure from the callable, including the null check, is rethrown through g_2.d
            // rather than declared.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }


    /**
     * Passes the error to the installed handler, or else to the current thread's
     * uncaught exception handler. A null error becomes a NullPointerException and
     * unexpected error types are wrapped in an UndeliverableException.
     *
     * @param error the error, null is allowed
     */
    public static void reportError(Throwable error) {
        // Read the volatile once so a concurrent change cannot swap handlers partway through one
        // report.
        Consumer<? super Throwable> f = onError;
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These types are passed through unwrapped; any other type becomes an
            // UndeliverableException, so a handler sees it wrapped.
            boolean isBug = error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException;
            if (!isBug) {
                error = new UndeliverableException(error);
            }
        }
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread handlerThread = Thread.currentThread();
                handlerThread.getUncaughtExceptionHandler().uncaughtException(handlerThread, e);
            }
        }

        // Reached when no handler is installed or the handler threw.
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Throws a NullPointerException if the runnable is null.
     *
     * @param run the runnable to check
     */
    public static void checkRunnable(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }

}
