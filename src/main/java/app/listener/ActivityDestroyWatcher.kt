/*
 * Reacts to the destruction of one specific activity through application-wide lifecycle callbacks,
 * ignoring every other event and activity; subclasses supply onTargetActivityDestroyed, and
 * callers must register the watcher with the application themselves.
 */
package app.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityDestroyWatcher(val targetActivity: Activity): Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === targetActivity) {
            // Unregistering before the hook keeps it from firing again and releases the
            // application's hold on this watcher.
            targetActivity.application.unregisterActivityLifecycleCallbacks(this)

            onTargetActivityDestroyed()
        }
    }

    // Runs once the watched activity is gone and this callback is unregistered.
    abstract fun onTargetActivityDestroyed()

}
