// Stand-in for com.google.android.gms.tasks.zzw (play-services-tasks): the Task that a TaskCompletionSource completes; listeners run on their executor once it completes.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class zzw<TResult> extends Task<TResult> {
    private interface Listener<T> {
        void onComplete(Task<T> task);
    }

    private final Object lock = new Object();
    private final ArrayDeque<Listener<TResult>> listeners = new ArrayDeque<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    private Task<TResult> addListener(Executor executor, Listener<TResult> listener) {
        Listener<TResult> posted = task -> executor.execute(() -> listener.onComplete(task));
        synchronized (lock) {
            if (!complete) {
                listeners.add(posted);
                return this;
            }
        }
        posted.onComplete(this);
        return this;
    }

    private void flush() {
        while (true) {
            Listener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(this);
        }
    }

    boolean trySetResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        flush();
        return true;
    }

    boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        flush();
        return true;
    }

    boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    // The activity only picks the main thread here; the listener is not dropped when it stops.
    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(executor, task -> {
            if (!task.isSuccessful() && !task.isCanceled()) {
                listener.onFailure(task.getException());
            }
        });
    }

    /**
     * The activity only picks the main thread here, as with the success overload; the public Task
     * also drops this failure listener when the activity stops.
     */
    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return addListener(executor, listener::onComplete);
    }

    /**
     * Again the activity only picks the main thread; the public Task removes the complete listener
     * when the activity stops, and this stub never does.
     */
    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return addListener(executor, task -> {
            if (task.isCanceled()) {
                listener.onCanceled();
            }
        });
    }

    /**
     * The activity only picks the main thread; unlike the public Task, the canceled listener stays
     * registered after the activity stops.
     */
    @Override
    public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        zzw<R> next = new zzw<>();
        addListener(executor, task -> {
            if (task.isCanceled()) {
                next.trySetCanceled();
                return;
            }
            try {
                next.trySetResult(continuation.then(task));
            } catch (RuntimeExecutionException e) {
                next.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return continueWithTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        zzw<R> next = new zzw<>();
        addListener(executor, task -> {
            Task<R> inner;
            try {
                inner = continuation.then(task);
            } catch (RuntimeExecutionException e) {
                next.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.trySetException(e);
                return;
            }
            follow(inner, next);
        });
        return next;
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> successContinuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, successContinuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> successContinuation) {
        zzw<R> next = new zzw<>();
        addListener(executor, task -> {
            if (task.isCanceled()) {
                next.trySetCanceled();
                return;
            }
            if (!task.isSuccessful()) {
                next.trySetException(task.getException());
                return;
            }
            Task<R> inner;
            try {
                inner = successContinuation.then(task.getResult());
            } catch (RuntimeExecutionException e) {
                next.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (CancellationException e) {
                next.trySetCanceled();
                return;
            } catch (Exception e) {
                next.trySetException(e);
                return;
            }
            follow(inner, next);
        });
        return next;
    }

    private static <R> void follow(Task<R> inner, zzw<R> next) {
        if (inner == null) {
            next.trySetException(new NullPointerException("Continuation returned null"));
            return;
        }
        inner.addOnCompleteListener(TaskExecutors.IMMEDIATE, done -> {
            if (done.isCanceled()) {
                next.trySetCanceled();
            } else if (done.isSuccessful()) {
                next.trySetResult(done.getResult());
            } else {
                next.trySetException(done.getException());
            }
        });
    }
}
