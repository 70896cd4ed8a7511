// Stand-in for the Facebook SDK's ANR detector (R8 name e4.a_2): a scheduler and a check that posts to the main thread and logs when the previous post has not run yet.
package e4;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    private static final AtomicBoolean answered = new AtomicBoolean(true);
    public static final Runnable d = () -> {
        // Only logs here; the Facebook SDK checks the process error state and saves ANR reports.
        if (!answered.getAndSet(false)) {
            Log.w("e4.a_2", "main thread did not answer within the check interval");
        }
        new Handler(Looper.getMainLooper()).post(() -> answered.set(true));
    };

    private a_2() {
    }
}
