/*
 * Turns on the light navigation bar appearance through a WindowInsetsController.
 */
package app.telemetry;

import android.view.WindowInsetsController;

public final class NavigationBarAppearanceHelper {

    public static void applyLightNavigationBarAppearance(
            WindowInsetsController windowInsetsController
    ) {
        // Passing the same flag as both value and mask sets only that bit and leaves the other
        // appearance bits as they were.
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }
}
