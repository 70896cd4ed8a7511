package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.push.NotificationHelper
import java.security.SecureRandom
import jp.co.valvilio.golf.playersapp.R

/**
 * Posts a rich push notification built from a configured [NotificationCompat.Builder].
 */

internal class RichPushNotificationBuilder(
    private val context: Context,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder?
) {

    /** Posts the notification without a delete intent */
    fun buildNotif() {
        // When builder is null, a null notification is passed to notify; nothing here builds one.
        NotificationHelper.getNotificationManager(context).notify(notificationId, builder?.build())
    }

    /** Posts the notification with a delete intent that is broadcast to [RichPushAudioReceiver] */
    fun buildNotifWithDeleteIntent() {

        NotificationHelper.getNotificationManager(context).notify(notificationId,
            builder?.let {
                val deleteIntent = Intent(context, RichPushAudioReceiver::class.java)
                // The action carries the notification id, so each id gets its own broadcast;
                // PendingIntents with equal intents and request code 0 would otherwise be shared
                // and overwritten.
                deleteIntent.action = "DeleteNotification$notificationId"
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent;
                // FLAG_IMMUTABLE is required when targeting Android 12 and later.
                val dismissPendingIntent = PendingIntent.getBroadcast(
                    context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // This mutates the stored builder, so later builds keep the delete intent.
                it.setDeleteIntent(dismissPendingIntent)
                it.build()
            }
        )
    }

    /** Collects the values for a [RichPushNotificationBuilder] */
    class Builder(internal val context: Context) {

        var notificationId = 0
        private var builder: NotificationCompat.Builder? = null
        /**
         * Set by createDeleteIntent but never passed to build(), so it does not reach the
         * notification.
         */
        internal var deleteIntent: PendingIntent? = null
        /**
         * Read in configure, so it must be assigned before configure is called to affect setWhen.
         */
        var timestamp: Long = 0
        /**
         * Creates the [NotificationCompat.Builder] with the custom views, the small icon
         * (the default one when [smallIconId] is -1) and the timestamp.
         */
        fun configure(
            customContentView: RemoteViews?,
            customBigContentView: RemoteViews?,
            channelId: String,
            smallIconId: Int,
            groupKey: String?
        ) {

            // Calling configure again replaces any earlier builder.
            builder = NotificationCompat.Builder(context, channelId).apply {
                var smallIcon = smallIconId
                if (smallIconId == -1) {
                    smallIcon = R.drawable.push_notification_small_icon
                }
                setSmallIcon(smallIcon)
                setCustomContentView(customContentView)
                setCustomBigContentView(customBigContentView)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                // SecureRandom().toString() is the object's default identity string, so each
                // notification gets a distinct group and is not bundled with others.
                setGroup(SecureRandom().toString())
                setAutoCancel(true)
                setWhen(timestamp)
                // groupKey is shown as the content title, not used as the group.
                setContentTitle(groupKey)
            }
        }

        /**
         * Uses request code 0 with no id in the action, so calls with the same action share one
         * PendingIntent.
         */
        fun createDeleteIntent(action: String) {

            val deleteIntent = Intent(context, RichPushAudioReceiver::class.java)
            deleteIntent.action = action
            this.deleteIntent = PendingIntent.getBroadcast(
                context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Build the instance with configured values
         * @return the instance with configured values
         */
        fun build(): RichPushNotificationBuilder {

            // Without a prior configure call, builder stays null.
            return RichPushNotificationBuilder(context, notificationId, builder)
        }
    }

    companion object
}
