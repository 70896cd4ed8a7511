/*
 * show builds a view for one message, adds it over the activity's content root, and reports an
 * impression both to the messaging server and as an analytics event. The close button posts a
 * MessageCloseTask that carries this host, the view, the message id and the activity.
 * MessageDisplay.closeMessage reports the close and asks InAppMessenger for the next message.
 * hideMessage takes the view off the screen by its tag.
 */
package messaging

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.inappmessage.MessageCloseTask
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import jp.co.valvilio.golf.playersapp.R

/**
 * Shows one in-app message over an activity: its title, its body and a close button.
 */
class MessageHost(private val activity: Activity, private val message: Message) {
    @JvmField
    val messageDisplay = MessageDisplay()

    /** Adds the message view to the activity; false when the activity has no content view. */
    fun show(): Boolean {
        // Without an id the message could not be tagged or reported, so it is not shown.
        val messageId = message.messageId ?: return false
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val view = LinearLayout(activity).apply {
            id = View.generateViewId()
            tag = messageId
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xF0FFFFFF.toInt())
            // 16 dp in pixels, e.g. 48 px at density 3; toInt truncates any fraction.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            isClickable = true
        }
        message.title?.let { view.addView(TextView(activity).apply { text = it; textSize = 18f }) }
        message.body?.let { view.addView(TextView(activity).apply { text = it }) }
        val closeButton = Button(activity).apply {
            // closeMessage compares against this fixed id to tell a close from a dismiss.
            id = R.id.message_close_button
            setText(R.string.close)
        }
        closeButton.setOnClickListener { view.post(MessageCloseTask(this, view, messageId, activity)) }
        view.addView(closeButton)
        root.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        // Reported only after the view is added, so a message that fails to show reports nothing.
        report(messageId, "impression")
        return true
    }

    private fun report(messageId: String, type: String) {
        InAppMessenger.instance.reportMessageEvent(activity.applicationContext, messageId, type)
        Event(
            "_rem_iam_impressions",
            mapOf(
                "impressions" to listOf(mapOf("type" to type, "timestamp" to System.currentTimeMillis())),
                "campaign_id" to messageId
            )
        ).track()
    }

    inner class MessageDisplay {
        /**
         * The message was closed with the view [viewId] ([byUser] when the user dismissed it some
         * other way): it is reported, and the next waiting message is shown.
         */
        fun closeMessage(message: Message?, viewId: Int, byUser: Boolean) {
            // Without a message id nothing is reported, but the next message is still requested.
            message?.messageId?.let { report(it, if (byUser || viewId == R.id.message_close_button) "close" else "dismiss") }
            InAppMessenger.instance.onMessageClosed()
        }
    }

    companion object {
        /** Removes the message view [view] (tagged [tag]) from the screen of [activity]. */
        @JvmStatic
        fun hideMessage(view: ViewGroup, tag: String, activity: Activity) {
            // Removed only when the tag matches and the activity is not finishing; otherwise the
            // view stays attached but hidden.
            if (view.tag == tag && !activity.isFinishing) {
                (view.parent as? ViewGroup)?.removeView(view)
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
