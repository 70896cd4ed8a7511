/*
 * Builds the parameter map for push analytics events and sends it with Event.track(); both public
 * functions share pushParams, and the rich one only adds the template name.
 */
package app.tracking

import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.google.gson.Gson
import hashing.HashUtils

/**
 * Tracks a push event [eventName] (received, opened) of the message [data] with the message's
 * tracking id and push request id.
 */
fun trackPush(eventName: String, data: Map<String, String>) {
    Event(eventName, pushParams(data)).track()
}

/**
 * Tracks a push event of a rich push message [data]; it also names the rich template.
 */
fun trackRichPush(eventName: String, data: Map<String, String>) {
    val params = pushParams(data)
    data["_rich_template"]?.let { params["rich_template"] = it }
    Event(eventName, params).track()
}

private fun pushParams(data: Map<String, String>): HashMap<String, Any?> {
    val params = HashMap<String, Any?>()
    // The first key present wins: rid, then notification_id, then a hash of message, then a hash
    // of title; e.g. {rid=5, title=Hi} gives "rid:5", and when none of the four is present
    // tracking_id is left out.
    val trackingId = when {
        data.containsKey("rid") -> "rid:${data["rid"]}"
        data.containsKey("notification_id") -> "nid:${data["notification_id"]}"
        data.containsKey("message") -> data["message"]?.let { "msg:${HashUtils.hashValue(it)}" }
        else -> data["title"]?.let { "msg:${HashUtils.hashValue(it)}" }
    }
    trackingId?.let { params["tracking_id"] = it }
    val requestId = try {
        data["_pnp_reserved"]?.let { Gson().fromJson(it, PnpReservedParam::class.java)?.requestId }
    } catch (e: RuntimeException) {
        null
    }
    if (!requestId.isNullOrEmpty()) {
        params["push_request_id"] = requestId
    }
    return params
}
