/*
 * Receives FCM messages and prepares them for a subclass's showNotification. Each message goes
 * through these steps in order: the dark-mode receiver is registered once, uninstall-tracking
 * messages are dropped, repeated collapse keys are dropped through CollapseStore, a channel id is
 * chosen, a PendingIntent is built, and receipt is tracked. The context and the collapse store are
 * created on the first message, while channelManager is created in onCreate. pendingIntent is
 * cleared after each display, so every message gets a new one.
 */
package com.valvilio.tech.mobile.push

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.push.CollapseKeyStore as CollapseStore
import app.push.NotificationHelper
import app.push.ChannelConfigurator as SettingsClickListener
import app.push.PushLogger as TagLogger
import app.tracking.trackPush
import app.tracking.trackRichPush
import app.push2.UninstallTrackingSettings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlin.math.abs

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal abstract class PnpChannelMessagingService: FirebaseMessagingService() {
    private val logger = TagLogger("PnpChannelMessagingService")
    /**
     * This is set only in onCreate. While it is null, channelId stays null.
     */
    private var channelManager: SettingsClickListener? = null
    private var darkModeReceiver: DarkModeReceiver? = null
    private var context: Context? = null
    private var collapseStore: CollapseStore? = null
    private val channelEnabled = true
    /**
     * This is held only within one onMessageReceived call.
     */
    private var pendingIntent: PendingIntent? = null

    init {
        logger.debug("Instantiated")
    }

    final override fun onMessageReceived(message: RemoteMessage) {
        logger.debug("Received FCM message: %s", message.data)
        // Registered once per service instance for ACTION_CONFIGURATION_CHANGED, so a theme switch
        // re-posts rich notifications.
        if (darkModeReceiver == null) {
            darkModeReceiver = DarkModeReceiver()
            registerReceiver(darkModeReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
        }
        val reservedStr = message.data.getOrDefault("_pnp_reserved", null)
        if (reservedStr != null && !reservedStr.equals("{}", true)) {
            // check the _pnp_reserved field for uninstall tracking message
            val reserved = Gson().fromJson(reservedStr, UninstallTrackingSettings::class.java)
            // Returning here skips the collapse-key record and tracking, so the message leaves no
            // trace apart from the log line.
            if (reserved != null && reserved.uninstallTrackingPush == 1) {
                logger.debug("Drop notification for uninstall tracking message: %s", reservedStr)
                return
            }
        }
        if (context == null) {
            context = applicationContext
        }
        if (collapseStore == null) {
            collapseStore = context?.let { CollapseStore(it) }
        }
        collapseStore?.apply {
            removeExpired()

            // Drop a message whose collapse key was already received
            val collapseKey = message.collapseKey
            // Because apply is inline, this return exits onMessageReceived itself. A key with a
            // stored non-empty timestamp stops the whole message.
            if (collapseKey != null && !loadProperties().getProperty(collapseKey).isNullOrEmpty()) return

            // Otherwise, save record for the new collapse key
            if (collapseKey != null) {
                val properties = loadProperties()
                // The value saved is the receipt time in milliseconds, which is never empty. Later
                // messages with the same key therefore hit the check above until removeExpired
                // removes the record.
                properties.setProperty(collapseKey, System.currentTimeMillis().toString())
                saveProperties(properties)
            }
        }

        var channelId: String? = null
        // Channels are chosen only on Android 8.0 and later, and only after onCreate has built
        // channelManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelEnabled && channelManager != null) {
            // The value of _channelId parameter is used as channel ID of notification.
            // If the channel ID is not found, "FallbackChannelId" is used instead.
            channelId = message.data?.get("_channelId")?.takeUnless {
                // A missing, empty or unregistered "_channelId" falls back. For example,
                // "_channelId"="promo" with no "promo" channel registered gives
                // "FallbackChannelId".
                it.isEmpty() || channelManager?.notificationManager?.getNotificationChannel(it) == null
            } ?: "FallbackChannelId"
        }

        if (pendingIntent == null) {
            // The id is seconds since the epoch, truncated to Int. For example, 123456789 ms gives
            // 123456.
            val notificationId = abs(System.currentTimeMillis() / 1000).toInt()
            pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // For example, id 123456 gives the action "launch_app123456". The payload JSON is
                // stored under that action, and the id under "launch_app123456notification_id".
                val action = "launch_app".plus(notificationId)
                val notificationIdStr = notificationId.toString()
                val payload = message.data

                val intent = Intent(context, OpenCountReceiver::class.java).apply {
                    this.action = action
                    putExtra(action, Gson().toJson(payload, MutableMap::class.java))
                    putExtra(action + "notification_id", notificationIdStr)
                }

                // Extras do not make PendingIntents distinct, so the per-id action keeps them
                // apart. FLAG_UPDATE_CURRENT refreshes the extras when the same action recurs.
                val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                PendingIntent.getBroadcast(context, 0, intent, flag)
            } else {
                // From Android 12 onward, the tap opens an activity intent from NotificationHelper
                // instead of going through the broadcast receiver.
                context?.let {
                    val action = "launch_appdefault".plus(notificationId)
                    val payload = message.data
                    val notificationIdStr = notificationId.toString()

                    NotificationHelper.createLaunchActivityIntent(it, action, notificationIdStr, payload)
                }
            }
        }

        val currentContext = context
        if (currentContext != null && RichPushNotification(currentContext).isRichPushNotification(message.data)) {
            trackRichPush("_rem_push_received", message.data)
        } else {
            trackPush("_rem_push_received", message.data)
        }

        // Build the notification
        pendingIntent?.let {
            showNotification(message, channelId, it)
            pendingIntent = null
        }
    }

    /**
     * The default does nothing, so messages are tracked but not displayed unless a subclass
     * overrides this.
     */
    open fun showNotification(message: RemoteMessage, channelId: String?, intent: PendingIntent) {
        // Subclasses build and post the notification.
    }

    final override fun onCreate() {
        super.onCreate()
        if (channelManager == null && channelEnabled) {
            channelManager = SettingsClickListener(applicationContext)
        }
    }
}
