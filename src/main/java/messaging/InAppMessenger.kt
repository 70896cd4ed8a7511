/*
 * Events are sent on one background thread. The messages the server returns are queued in the
 * shared CampaignRepository, and then showNextMessage is posted to the main thread. Registering an
 * activity and closing a message also call showNextMessage, which keeps at most one message on
 * screen. Both activities are held weakly, so the singleton does not keep a finished screen alive.
 */
package messaging

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.Event
import com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories.CampaignRepository
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import common.AppContextHolder
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import jp.co.valvilio.golf.playersapp.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * In-app messaging: each logged event asks the in-app messaging server for the messages that the
 * event triggers, and those are shown, one at a time, over the activity that is registered for
 * display. Shows and closes are reported back to the server.
 */
class InAppMessenger private constructor() {
    /**
     * A single thread runs fetches and reports in the order they are submitted, so one event's
     * fetch completes before the next one starts.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val httpClient = OkHttpClient()
    private val gson = Gson()
    private var displayActivity: WeakReference<Activity>? = null
    /**
     * Kept when the activity is unregistered, so events still find a context while no screen is
     * registered.
     */
    private var appContext: Context? = null
    /**
     * Set from the result of show(); it blocks another message only while shownOver still holds a
     * live activity.
     */
    private var showing = false
    private var shownOver: WeakReference<Activity>? = null

    /** Asks the server for the messages that [event] triggers and shows them. */
    fun logEvent(event: Event) {
        val context = context() ?: run {
            Log.w(TAG, "No context to send the event ${event.eventName} from")
            return
        }
        executor.execute {
            fetchMessages(context, event)
            // Posted from the same task after fetchMessages returns, so the new messages are
            // already in the repository when the main thread looks for one.
            mainHandler.post { showNextMessage() }
        }
    }

    /** Messages are shown over [activity] from now on. */
    fun registerMessageDisplayActivity(activity: Activity) {
        displayActivity = WeakReference(activity)
        appContext = activity.applicationContext
        showNextMessage()
    }

    /** No messages are shown until an activity is registered again. */
    fun unregisterMessageDisplayActivity() {
        displayActivity = null
    }

    /** Shows the next waiting message over the registered activity, unless one is shown. */
    internal fun showNextMessage() {
        val activity = displayActivity?.get() ?: return
        val host = shownOver?.get()
        // A stale flag does not block: if the message went over an activity that is now finishing,
        // destroyed or collected, a new message may go over the current one.
        if (showing && host != null && !host.isFinishing && !host.isDestroyed) return
        if (activity.isFinishing) return
        val message = CampaignRepository.instance().nextReadyMessage() ?: return
        // A message that could not be added leaves showing false, so it does not block later ones.
        showing = MessageHost(activity, message).show()
        shownOver = WeakReference(activity)
    }

    /** The message on screen was closed. */
    internal fun onMessageClosed() {
        // Cleared first; otherwise showNextMessage would still see the closed message's live host
        // and return.
        showing = false
        showNextMessage()
    }

    /** Tells the server that the message [messageId] was shown or closed ([type]). */
    internal fun reportMessageEvent(context: Context, messageId: String, type: String) {
        executor.execute {
            val body = JSONObject().put("message_id", messageId).put("type", type).toString()
            val request = Request.Builder()
                .url(baseUrl(context).toHttpUrl().newBuilder().addPathSegment("events").build())
                .post(body.toRequestBody("application/json; charset=UTF-8".toMediaType()))
                .build()
            try {
                // Only whether the call completes matters; the response is closed without reading
                // its code or body.
                httpClient.newCall(request).execute().close()
            } catch (e: IOException) {
                Log.w(TAG, "Failed to report the $type of message $messageId", e)
            }
        }
    }

    private fun fetchMessages(context: Context, event: Event) {
        val request = Request.Builder()
            .url(
                baseUrl(context).toHttpUrl().newBuilder()
                    .addPathSegment("messages")
                    .addQueryParameter("event", event.eventName)
                    .build()
            )
            .build()
        try {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w(TAG, "Messages for ${event.eventName} not available: HTTP ${response.code}")
                    return
                }
                // Gson returns null for an empty body, which adds nothing; text that is not a JSON
                // array of messages throws JsonParseException, which is logged below.
                val messages = gson.fromJson(response.body.string(), Array<Message>::class.java) ?: return
                messages.forEach { CampaignRepository.instance().addReadyMessage(it) }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Failed to fetch messages for ${event.eventName}", e)
        } catch (e: JsonParseException) {
            Log.w(TAG, "Unreadable messages for ${event.eventName}", e)
        }
    }

    private fun context(): Context? =
        displayActivity?.get()?.applicationContext ?: appContext ?: AppContextHolder.instance?.context

    private fun baseUrl(context: Context): String = context.getString(R.string.inapp_messaging_base_url)

    companion object {
        private const val TAG = "InAppMessenger"

        @JvmField
        val instance = InAppMessenger()
    }
}
