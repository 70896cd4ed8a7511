/*
 * Gson-mapped text item with content and styling, each colour and background paired with a
 * dark-mode value.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents text in banner/template.
 *
 **/
class Text {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("color_dark_mode")
    var colorDarkMode: String? = null

    @SerializedName("background")
    var background: String? = null

    @SerializedName("background_dark_mode")
    var backgroundDarkMode: String? = null

    /**
     * Style and size arrive as raw strings and are not parsed or checked in this class.
     */
    @SerializedName("style")
    var style: String? = null

    @SerializedName("size")
    var size: String? = null
}
