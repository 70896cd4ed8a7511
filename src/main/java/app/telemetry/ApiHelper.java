/*
 * Thin static wrappers over three platform calls. One asks AccessibilityManager for a recommended
 * timeout, one sets system window insets on a WindowInsets.Builder, and one binds a service
 * through an Executor.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.Executor;

public final class ApiHelper {

    public static int recommendedTimeoutMillis(
            AccessibilityManager accessibilityManager,
            int timeoutMillis
    ) {
        // Both the icon flag and the text flag are passed, so the recommendation covers content
        // that has either kind.
        return accessibilityManager.getRecommendedTimeoutMillis(
                timeoutMillis,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT
        );
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static boolean bindServiceCompat(
            int flags,
            Context context,
            Intent intent,
            ServiceConnection connection,
            Executor executor
    ) {
        // The arguments are reordered to fit the Context.bindService overload that takes an
        // Executor, which delivers the connection callbacks on that executor.
        return context.bindService(intent, flags, executor, connection);
    }
}
