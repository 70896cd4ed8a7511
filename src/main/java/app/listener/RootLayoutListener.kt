/*
 * Reports each change of soft keyboard state to the listener, judged on every global layout pass
 * from how much of the root view the visible window frame covers.
 */
package app.listener

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Watches the activity's root layout and tells the listener when the soft keyboard opens or
 * closes: it counts as open when the visible frame is more than 15% shorter than the root view.
 */
class RootLayoutListener(
    activity: Activity,
    private val listener: VisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so that the view tree does not keep a finished activity alive; once the activity
     * is gone, each pass returns at once.
     */
    private val activityRef = WeakReference(activity)
    private var wasOpen = false

    override fun onGlobalLayout() {
        val activity = activityRef.get() ?: return
        val rootView = activity.findViewById<View>(android.R.id.content)?.rootView ?: return
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        // For example, a root of 2000 px with a visible frame of 1400 gives 600 > 300, so open;
        // with a frame of 1800 it gives 200 < 300, so closed.
        val isOpen = rootView.height - visible.height() > rootView.height * 0.15
        // The listener hears only changes; wasOpen starts false, so a first closed pass reports
        // nothing.
        if (isOpen != wasOpen) {
            wasOpen = isOpen
            listener.onVisibilityChanged(isOpen)
        }
    }
}
