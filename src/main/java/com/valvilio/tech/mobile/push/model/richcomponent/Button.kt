/*
 * Gson-mapped button holding an action plus display values for color, style and label.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents button in banner/template
 *
 **/
class Button {

    @SerializedName("action")
    var action: Action? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("style")
    var style: String? = null

    /**
     * Defaults to false when the visible key is missing from the JSON.
     */
    @SerializedName("visible")
    var isVisible: Boolean = false

    @SerializedName("label")
    var label: String? = null
}
