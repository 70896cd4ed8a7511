package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * Parameters used for custom audio player notification.
 */
data class AudioContentParam(
    val notificationId: Int?,
    val iconId: Int?,
    val channelId: String?,
    val url: String?,
    val banner: Banner?,
    val extended: Extended?,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
