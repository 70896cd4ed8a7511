/*
 * Re-posts stored rich push notifications when the device's dark mode no longer matches them. For
 * each key in RichPushNotification.richPayloadMap it builds a fresh RichPushNotification, copies
 * the payload's small icon, notification id and timestamp into it, and compares
 * PermissionChecker.isDarkMode with the payload's isDarkMode flag. On a mismatch, or when the
 * payload is null, it stops that id's audio and shows the notification again on the muted
 * "DarkModeChannelId" channel.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helper.PermissionChecker
import app.push.NotificationHelper

class DarkModeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (RichPushNotification.richPayloadMap.isNotEmpty()) {
            RichPushNotification.richPayloadMap.keys.forEach { key ->
                val richPushNotification = RichPushNotification(context)

                val notificationPayload = RichPushNotification.richPayloadMap[key]
                notificationPayload?.smallIconId?.let { smallIconId ->
                    richPushNotification.setSmallIconId(smallIconId.toInt())
                }

                notificationPayload?.notificationId?.let { noti_id ->
                    richPushNotification.setNotificationId(noti_id.toInt())
                }

                notificationPayload?.let { payload ->
                    richPushNotification.setTimeStamp(payload.timeStamp)
                }

                val hasPermission = PermissionChecker.isDarkMode(context)
                // For example, a payload stored with isDarkMode false is shown again once
                // isDarkMode reports true. A payload whose flag still matches is left as it is.
                if (notificationPayload == null || hasPermission != notificationPayload.isDarkMode) {
                    RichPushAudioReceiver().stopAudio(notificationPayload?.notificationId.toString())

                    // The muted channel is created before the notification is shown, so a re-post
                    // after a theme change shows the notification without playing a sound.
                    NotificationHelper.createMutedChannel(context, "DarkModeChannelId")
                    richPushNotification.showRichPushNotification(
                        notificationPayload?.data,
                        "DarkModeChannelId"
                    )
                }
            }
        }
    }
}
