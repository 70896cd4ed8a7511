/*
 * One lazily created instance holds three executors, and the seven public fields are aliases of
 * them. executor, ioExecutor, networkExecutor and workExecutor are the same three-thread pool;
 * mainThread, mainExecutor and resultExecutor are the same main-looper poster. The pool runs up to
 * three tasks at once and finishes them in no fixed order, while diskIO runs its tasks one after
 * another in the order they were submitted.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide executors: one background thread for the database (Room refuses queries on the main
 * thread), a small pool for network and other blocking work, and the main thread for results.
 * The pool and the main thread are reached under several names by different callers.
 */
public final class BackgroundExecutor {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile BackgroundExecutor instance;

    /** Database work, run one task at a time in order. */
    public final Executor diskIO;

    /** Network and other blocking work. */
    public final Executor executor;
    public final Executor ioExecutor;
    public final Executor networkExecutor;
    public final Executor workExecutor;

    /** Posts to the main thread. */
    public final Executor mainThread;
    public final Executor mainExecutor;
    public final Executor resultExecutor;

    /**
     * Each alias is assigned the same object, so tasks sent through any of the four pool names
     * compete for the same threads.
     */
    public BackgroundExecutor(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.executor = networkIO;
        this.ioExecutor = networkIO;
        this.networkExecutor = networkIO;
        this.workExecutor = networkIO;
        this.mainThread = mainThread;
        this.mainExecutor = mainThread;
        this.resultExecutor = mainThread;
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    // newFixedThreadPool queues any tasks beyond three on an unbounded queue
                    // instead of rejecting them.
                    instance = new BackgroundExecutor(
                            Executors.newSingleThreadExecutor(new NamedThreadFactory("disk-io")),
                            Executors.newFixedThreadPool(3, new NamedThreadFactory("network-io")),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public static BackgroundExecutor get() {
        return getInstance();
    }

    /** Runs each task on the main looper. */
    public static final class MainThreadExecutor implements Executor {
        /**
         * The Handler is bound to the main looper when it is built, so tasks posted from any
         * thread run on the main thread in the order they were posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Each factory counts from 1, so threads are named "network-io-1", "network-io-2" and
            // so on.
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    }
}
