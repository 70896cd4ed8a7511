/*
 * Clears the light status bar appearance through a WindowInsetsController.
 */
package app.telemetry;

import android.view.WindowInsetsController;

public final class StatusBarAppearanceClearHelper {

    public static void clearLightStatusBarAppearance(
            WindowInsetsController windowInsetsController
    ) {
        // A value of 0 under the light-status-bar mask clears just that bit and leaves the other
        // appearance flags alone.
        windowInsetsController.setSystemBarsAppearance(
                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
