/*
 * Static wrappers that allow or block system-generated contextual actions on a notification
 * builder, and set a fixed package name as the notification delegate.
 */
package app.telemetry;

import android.app.Notification;
import android.app.NotificationManager;

public final class NotificationDelegateHelper {

    public static void allowSystemGeneratedContextualActions(
            Notification.Builder builder,
            boolean value
    ) {
        builder.setAllowSystemGeneratedContextualActions(value);
    }

    public static void delegateToGoogleServices(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
