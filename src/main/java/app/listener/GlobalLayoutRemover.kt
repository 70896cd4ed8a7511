/*
 * Detaches a layout listener from an activity's root view tree when released, holding both through
 * weak references so the remover keeps neither alive.
 */
package app.listener

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class GlobalLayoutRemover(activity: Activity, listener: RootLayoutListener): Releasable {
    val activityRef = WeakReference(activity)
    val listenerRef = WeakReference<ViewTreeObserver.OnGlobalLayoutListener>(listener)

    override fun release() {
        val activity = activityRef.get()
        val listener = listenerRef.get()

        // If either was collected, nothing is detached; both references are cleared regardless, so
        // repeat calls do nothing.
        if (activity != null && listener != null) {
            val rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).rootView
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        activityRef.clear()
        listenerRef.clear()
    }
}
