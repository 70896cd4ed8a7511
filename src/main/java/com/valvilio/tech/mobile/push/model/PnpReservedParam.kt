package com.valvilio.tech.mobile.push.model

import com.google.gson.annotations.SerializedName

/**
 * Extra param of PnP notification.
 */
class PnpReservedParam {
    /**
     * Gson maps the JSON key request_id; stays null when absent.
     */
    @SerializedName("request_id")
    var requestId: String? = null
}
