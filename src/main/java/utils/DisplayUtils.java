/*
 * Stateless unit conversion helper.
 */
package utils;

import android.content.res.Resources;

/**
 * Screen unit conversions on the device's display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp in pixels on this screen. */
    public static float dpToPx(float dp) {
        // Uses the system density, not an activity's. Example: at density 2.0, 24dp gives 48.0px,
        // with no rounding.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
