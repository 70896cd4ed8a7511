/*
 * Tracks the app's launch and session analytics events from activity lifecycle callbacks, once
 * callbacks is registered with the Application. The first onActivityCreated runs trackLaunch,
 * which reads and updates a launch history in shared preferences and copies it into activityState.
 * A count of started activities decides when the app goes to the background and the session ends.
 * Every resume updates the weak reference to the top activity and tracks a page view unless
 * tracking is off.
 */
package app.analytics.rat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.valvilio.tech.mobile.analytics.Event
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Follows the app's activities: it tracks the launch events (first launch, install, update,
 * launch) when the first activity of the process starts, a page view ("_rem_visit") each time an
 * activity is resumed while [tracking] is on, and the end of the session when the last activity
 * stops. [activityState] holds the launch history and the current activity.
 */
internal class ActivityLifecycleTracker(private val context: Context) {
    /** Whether page views are tracked. */
    @Volatile
    var tracking = true

    /**
     * Filled by trackLaunch and by the callbacks; the other fields stay at their defaults until
     * the first activity is created.
     */
    val activityState = ActivityState()

    /** The launcher activity of the app; a start of any other activity counts as external. */
    val trackedActivity: String =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className ?: ""

    /** True while one of the app's activities is started (the app is in the foreground). */
    val isTrackingEnabled: Boolean
        get() = startedActivities > 0

    /**
     * The launch history lives in its own preferences file, so it survives process restarts and
     * tells first launches and upgrades apart.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Raised on each start and lowered on each stop; it is never left below zero.
     */
    private var startedActivities = 0
    /**
     * Makes trackLaunch run only for the first activity created in this tracker's lifetime, not
     * for every later activity.
     */
    private var launched = false

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (!launched) {
                launched = true
                // Weak, so the tracker does not keep a finished activity in memory.
                activityState.activity = WeakReference(activity)
                trackLaunch()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {
            activityState.activity = WeakReference(activity)
            if (tracking) {
                Event("_rem_visit", null).track()
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        // When the count reaches zero, no activity of the app is visible any more.
        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            if (startedActivities <= 0) {
                // Resets the count if more stops than starts were seen, so one later start makes
                // isTrackingEnabled true again.
                startedActivities = 0
                // A stop caused by a configuration change, such as a rotation, is followed by a
                // new start, so it does not end the session.
                if (!activity.isChangingConfigurations) Event("_rem_end_session", null).track()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The launch history of the app and the activity on top. */
    class ActivityState {
        /** The app version before the last upgrade. */
        var sessionName: String? = null
        /** Launches since the last upgrade. */
        var sessionCount: Int = 0
        /** The first launch. */
        var createdAt: Date = Date()
        /** The last upgrade. */
        var updatedAt: Date = Date()
        /** The launch before this one. */
        var lastEventAt: Date = Date()
        /**
         * The activity most recently created first or resumed; it may be cleared by the garbage
         * collector.
         */
        var activity: WeakReference<Activity>? = null
    }

    /**
     * A launch is the first one when no first-use time is stored, and an upgrade when a stored
     * version differs from the current one. For example, with launches_since_upgrade at 4 and the
     * same version, sessionCount becomes 5; after an upgrade from "1.0" the count is reset first,
     * so sessionCount becomes 1 and sessionName is "1.0".
     */
    private fun trackLaunch() {
        val now = System.currentTimeMillis()
        val version = appVersion()
        val firstLaunch = !prefs.contains(KEY_FIRST_USE)
        val storedVersion = prefs.getString(KEY_VERSION, null)
        val upgraded = !firstLaunch && storedVersion != version
        val editor = prefs.edit()
        if (firstLaunch) {
            editor.putLong(KEY_FIRST_USE, now).putLong(KEY_LAST_UPGRADE, now).putInt(KEY_LAUNCHES, 0)
        }
        if (upgraded) {
            editor.putString(KEY_PREVIOUS_VERSION, storedVersion).putLong(KEY_LAST_UPGRADE, now).putInt(KEY_LAUNCHES, 0)
        }
        // Commits the first-launch or upgrade values synchronously before they are read back
        // below.
        editor.commit()
        activityState.createdAt = Date(prefs.getLong(KEY_FIRST_USE, now))
        activityState.updatedAt = Date(prefs.getLong(KEY_LAST_UPGRADE, now))
        // Read before last_use is overwritten with now, so it holds the previous launch; on a
        // first launch it falls back to now.
        activityState.lastEventAt = Date(prefs.getLong(KEY_LAST_USE, now))
        activityState.sessionName = prefs.getString(KEY_PREVIOUS_VERSION, null)
        activityState.sessionCount = prefs.getInt(KEY_LAUNCHES, 0) + 1
        // Stored after the reads above, so the next launch sees this version, this time and this
        // count as its history.
        prefs.edit()
            .putString(KEY_VERSION, version)
            .putLong(KEY_LAST_USE, now)
            .putInt(KEY_LAUNCHES, activityState.sessionCount)
            .apply()
        // A first launch tracks both the initial-launch and install events; an upgrade tracks an
        // update; every launch then tracks "_rem_launch".
        when {
            firstLaunch -> {
                Event("_rem_init_launch", null).track()
                Event("_rem_install", null).track()
            }
            upgraded -> Event("_rem_update", null).track()
        }
        Event("_rem_launch", null).track()
    }

    /**
     * Returns an empty string when the package is not found or has no version name, so the stored
     * version is never null.
     */
    private fun appVersion(): String =
        try {
            val info = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    private companion object {
        const val PREFS_NAME = "com.valvilio.tech.mobile.analytics.launch"
        const val KEY_FIRST_USE = "first_use"
        const val KEY_LAST_USE = "last_use"
        const val KEY_LAST_UPGRADE = "last_upgrade"
        const val KEY_LAUNCHES = "launches_since_upgrade"
        const val KEY_VERSION = "version"
        const val KEY_PREVIOUS_VERSION = "previous_version"
    }
}
