/*
 * Plain holder that Gson fills from the server's JSON: each field reads the snake_case key named
 * in its annotation, and a key missing from the reply leaves its field null, so every reader must
 * allow null (CampaignRepository skips a message that has no id).
 */
package com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping

import com.google.gson.annotations.SerializedName

/**
 * An in-app message of a campaign, as the in-app messaging server sends it: shown when the event
 * [trigger] is logged between [start] and [end].
 */
class Message {
    @SerializedName("message_id")
    var messageId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("trigger")
    var trigger: String? = null

    /**
     * start and end stay as raw text; nothing here parses them.
     */
    @SerializedName("start")
    var start: String? = null

    @SerializedName("end")
    var end: String? = null
}
