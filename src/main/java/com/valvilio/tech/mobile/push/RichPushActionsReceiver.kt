/*
 * Reacts to broadcast actions from rich push notifications. The notification id is taken from the
 * trailing digits of the action string and passed to NotificationHelper to count the tap. The kind
 * of action is chosen by substring, and at the end the notification is cancelled by that id.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.push.NotificationHelper

/**
 * Handles taps on the buttons and the media of rich push notifications whose action is a
 * broadcast: the tap is counted, a "link" action opens its uri, a "launch_app" action opens the
 * app, and the notification is closed.
 */
class RichPushActionsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action is ignored: nothing is counted, opened or cancelled.
        val action = intent.action ?: return
        // The actions end with the notification id, e.g. "...button_01_actionlink1700000000".
        val notificationId = action.takeLastWhile { it.isDigit() }
        NotificationHelper.handleRichPushIntent(context, intent, notificationId)
        when {
            // "link" is tested first, so an action that holds both words opens the uri. The uri is
            // read from the extra keyed by the action plus "uri", and nothing opens if that extra
            // is absent.
            action.contains("link") -> intent.getStringExtra(action + "uri")?.let { uri ->
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            action.contains("launch_app") ->
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    // NEW_TASK is required because the start comes from a receiver's context, not
                    // from an activity.
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
        }
        // An action without trailing digits gives an empty id, and the notification is then left
        // in place.
        if (notificationId.isNotEmpty()) {
            NotificationHelper.cancelNotification(context, NotificationHelper.parseNotificationId(notificationId))
        }
    }
}
