/*
 * Handles taps on notifications that carry a broadcast PendingIntent. It reads the notification id
 * from the extra keyed by the intent's action plus "notification_id", which is the key
 * PnpChannelMessagingService writes. It then passes the intent to NotificationHelper and, on older
 * platforms, opens the app itself.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.push.NotificationHelper
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

@SuppressFBWarnings("SIC_INNER_SHOULD_BE_STATIC_ANON", "ANDROID_BROADCAST")
class OpenCountReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let {
            val notificationId = intent.getStringExtra(intent.action + "notification_id")

            NotificationHelper.handleRichPushIntent(context, intent, notificationId)

            // This branch runs only below Android 12, where PnpChannelMessagingService routes taps
            // through this receiver. If the id extra is missing, the app is still launched but no
            // notification is cancelled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && it.contains("launch_app")) {
                context.startActivity(Intent(context.packageManager.getLaunchIntentForPackage(context.packageName)))
                // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade, so the launched
                // app is visible.
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

                notificationId?.let {
                    val id = NotificationHelper.parseNotificationId(it)
                    NotificationHelper.cancelNotification(context, id)
                }
            }
        }
    }
}
