// Stand-in for com.google.android.gms.common.api.internal.BasePendingResult (play-services-base): a PendingResult that its owner completes with setResult.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private final Handler handler;
    private ResultCallback<? super R> callback;
    /** The result once set (the library's R8 name, read by the app's copy of its releaser). */
    public R A;
    private boolean canceled;

    protected BasePendingResult(GoogleApiClient client) {
        this(client != null ? client.getLooper() : Looper.getMainLooper());
    }

    protected BasePendingResult(Looper looper) {
        this.handler = new Handler(looper);
    }

    protected abstract R createFailedResult(Status status);

    /** Releases a result that holds a resource (the library's R8 name for its static release helper). */
    public static void l(Result result) {
        if (result instanceof Releasable) {
            ((Releasable) result).release();
        }
    }

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void setResult(R result) {
        ResultCallback<? super R> toCall;
        synchronized (lock) {
            if (isReady() || canceled) {
                return;
            }
            this.A = result;
            latch.countDown();
            toCall = callback;
        }
        if (toCall != null) {
            handler.post(() -> toCall.onResult(result));
        }
    }

    @Override
    public final R await() {
        try {
            // This stub blocks on any thread, where the library refuses await on the main thread.
            latch.await();
        } catch (InterruptedException e) {
            setResult(createFailedResult(new Status(CommonStatusCodes.INTERRUPTED)));
        }
        synchronized (lock) {
            // A second await returns the same result here, where the library throws because the
            // result has already been consumed.
            return A;
        }
    }

    @Override
    public final R await(long time, TimeUnit units) {
        try {
            if (!latch.await(time, units)) {
                setResult(createFailedResult(new Status(CommonStatusCodes.TIMEOUT)));
            }
        } catch (InterruptedException e) {
            setResult(createFailedResult(new Status(CommonStatusCodes.INTERRUPTED)));
        }
        synchronized (lock) {
            return A;
        }
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            if (isReady() || canceled) {
                return;
            }
        }
        setResult(createFailedResult(new Status(CommonStatusCodes.CANCELED)));
        synchronized (lock) {
            canceled = true;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback) {
        synchronized (lock) {
            if (!isReady()) {
                this.callback = callback;
                return;
            }
        }
        R ready = A;
        handler.post(() -> callback.onResult(ready));
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units) {
        setResultCallback(callback);
        handler.postDelayed(() -> {
            if (!isReady()) {
                setResult(createFailedResult(new Status(CommonStatusCodes.TIMEOUT)));
            }
        }, units.toMillis(time));
    }
}
