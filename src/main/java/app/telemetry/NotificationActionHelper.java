/*
 * Sets a semantic action value on a notification action builder.
 */
package app.telemetry;

import android.app.Notification;

public final class NotificationActionHelper {

    public static void applySemanticAction(
            Notification.Action.Builder builder,
            int semanticAction
    ) {
        builder.setSemanticAction(semanticAction);
    }
}
