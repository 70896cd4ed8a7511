/*
 * Provides activity lifecycle callbacks that react to activities opened from push notifications.
 * When an activity is created with an intent action containing launch_app, an id is taken from the
 * action or an extra and passed to NotificationHelper.handleRichPushIntent. Except for default
 * actions, that id is also used to cancel the notification. Every activity resume calls reset on
 * the PushManager instance.
 */
package app.push

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import com.valvilio.tech.mobile.push.PushManager

/**
 * Tracker for application and activity launch through notification.
 */
internal class NotificationLaunchTracker {

    private val callbacks = ActivityCallbacks()

    fun getCallbacks(): ActivityLifecycleCallbacks {
        return callbacks
    }

    inner class ActivityCallbacks : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.intent.action?.apply {
                // Actions containing MAIN, and any action without launch_app, are left alone.
                if ((contains("MAIN") or !contains("launch_app"))) {
                    return
                }
                var actionId: String? = null
                when {
                    contains("banner_containerlaunch_app") -> {
                        // For banner containers the id comes from an intent extra whose key is the
                        // full action followed by notification_id.
                        actionId = activity.intent.getStringExtra(this + "notification_id")
                    }

                    contains("default") -> {
                        // Default actions keep everything after their first 17 characters.
                        actionId = substring(17)
                    }

                    else -> {
                        val media = "com.valvilio.tech.mobile.push.rich.media_action"
                        actionId = when {
                            // The id is the text after the media action prefix plus launch_app.
                            // Any other action is cut at the length of the button_01 prefix plus
                            // launch_app, whatever its actual text.
                            contains(media) -> substring((media + "launch_app").length)
                            else -> {
                                val button1 = "com.valvilio.tech.mobile.push.rich.button_01_action"
                                substring((button1 + "launch_app").length)
                            }
                        }
                    }
                }
                NotificationHelper.handleRichPushIntent(activity, activity.intent, actionId)

                // Launches from default actions keep their notification. The others cancel it
                // using the id parsed from actionId.
                if (contains("default").not() && actionId != null) {
                    NotificationHelper.cancelNotification(
                        activity,
                        NotificationHelper.parseNotificationId(actionId)
                    )
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            PushManager.getInstance().reset()
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
