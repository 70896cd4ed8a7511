// Stand-in for androidx.room (RoomTrackingLiveData): a LiveData that runs its query on the query executor when it
// becomes active and again whenever the InvalidationTracker reports a write to one of its tables.
package androidx.room;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

final class RoomTrackingLiveData<T> extends LiveData<T> {
    private final RoomDatabase mDatabase;
    private final Set<LiveData<?>> mContainer;
    private final Callable<T> mComputeFunction;
    private final InvalidationTracker.Observer mObserver;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean mInvalid = new AtomicBoolean(true);
    private final AtomicBoolean mComputing = new AtomicBoolean(false);
    private final AtomicBoolean mRegisteredObserver = new AtomicBoolean(false);
    private volatile boolean mActive;

    RoomTrackingLiveData(RoomDatabase database, Set<LiveData<?>> container, Callable<T> computeFunction,
                         String[] tableNames) {
        mDatabase = database;
        mContainer = container;
        mComputeFunction = computeFunction;
        mObserver = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                mMainHandler.post(mInvalidationRunnable);
            }
        };
    }

    /** Runs on the query executor: computes while the value is invalid, then posts the last result. */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRegisteredObserver.compareAndSet(false, true)) {
                mDatabase.getInvalidationTracker().addWeakObserver(mObserver);
            }
            boolean computed;
            do {
                computed = false;
                if (mComputing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (mInvalid.compareAndSet(true, false)) {
                            computed = true;
                            try {
                                value = mComputeFunction.call();
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        mComputing.set(false);
                    }
                }
                // An invalidation that came while computing, and found mComputing set, is handled here.
            } while (computed && mInvalid.get());
        }
    };

    /** Runs on the main thread after a write: marks the value invalid and recomputes it if someone is watching. */
    private final Runnable mInvalidationRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInvalid.compareAndSet(false, true) && mActive) {
                mDatabase.getQueryExecutor().execute(mRefreshRunnable);
            }
        }
    };

    @Override
    protected void onActive() {
        super.onActive();
        mActive = true;
        synchronized (mContainer) {
            mContainer.add(this);
        }
        // The refresh always runs on the query executor here, while Room runs it on the
        // transaction executor when the LiveData was made for a query marked as a transaction.
        mDatabase.getQueryExecutor().execute(mRefreshRunnable);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        mActive = false;
        synchronized (mContainer) {
            mContainer.remove(this);
        }
    }
}
