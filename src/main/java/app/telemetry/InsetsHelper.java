/*
 * Sets stable insets on a WindowInsets.Builder through one static call.
 */
package app.telemetry;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
