/*
 * Exposes one HandlerScheduler bound to the main Looper. It is created by a nested holder class
 * during static initialization, and failures are rethrown through ExceptionHelper.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadSchedulers {

    public static final HandlerScheduler mainThread;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainThread = scheduler;
    }

    @NonNull
    public static HandlerScheduler getMainThread() {
        HandlerScheduler scheduler = mainThread;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }

    public static final class MainThreadHolder {
        /**
         * A Handler on the main Looper makes every scheduled task run on the main thread.
         */
        public static final HandlerScheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

}
