/*
 * Turns on the light status bar appearance, with the flag given as both value and mask so that no
 * other bar flags change.
 */
package app.telemetry;

import android.view.WindowInsetsController;

public final class StatusBarAppearanceHelper {

    public static void applyLightStatusBarAppearance(
            WindowInsetsController windowInsetsController
    ) {
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
