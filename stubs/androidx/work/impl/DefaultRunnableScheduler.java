// Stand-in for androidx.work.impl.DefaultRunnableScheduler (WorkManager): runs delayed runnables on the main thread's handler.
package androidx.work.impl;

import android.os.Handler;
import android.os.Looper;

public class DefaultRunnableScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
