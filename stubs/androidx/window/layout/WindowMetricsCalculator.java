// Stand-in for androidx.window (WindowMetricsCalculator): the current window bounds from the platform WindowManager.
package androidx.window.layout;

import android.app.Activity;

public final class WindowMetricsCalculator {
    private static final WindowMetricsCalculator INSTANCE = new WindowMetricsCalculator();

    private WindowMetricsCalculator() {
    }

    public static WindowMetricsCalculator getOrCreate() {
        return INSTANCE;
    }

    public WindowMetrics computeCurrentWindowMetrics(Activity activity) {
        // This needs API 30 or later here; androidx.window also computes the bounds on older
        // releases.
        return new WindowMetrics(activity.getWindowManager().getCurrentWindowMetrics().getBounds());
    }
}
