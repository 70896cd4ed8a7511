// Stand-in for an R8 lambda group of the Facebook SDK (k3.n_2): kind 4 is the crash-report feature callback, which installs once a default uncaught-exception handler that logs the crash and hands it on.
package k3;

import android.util.Log;

import app.clicks.FeatureFlags;

public final class n_2 implements FeatureFlags.FeatureFlagListener {
    private static Thread.UncaughtExceptionHandler installed;

    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            return;
        }
        synchronized (n_2.class) {
            if (installed != null) {
                return;
            }
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            installed = (thread, error) -> {
                Log.e("k3.n_2", "Crash on " + thread.getName(), error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
