/*
 * Gson-mapped media item used by banners and extended parts: a source with a dark-mode variant,
 * alternative text with its own styling, an optional action and a preload flag.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents media which is used in banner/ template.
 *
 **/
class Media {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("placeholder")
    var placeholder: String? = null

    /**
     * The alternative text and its colour and size fields are plain strings; no parsing happens
     * here.
     */
    @SerializedName("alternative_text")
    var alternativeText: String? = null

    @SerializedName("alternative_text_color")
    var alternativeTextColor: String? = null

    @SerializedName("alternative_text_color_dark_mode")
    var alternativeTextColorDarkMode: String? = null

    @SerializedName("alternative_text_size")
    var alternativeTextSize: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("source_dark_mode")
    var sourceDarkMode: String? = null

    @SerializedName("background")
    var background: String? = null

    @SerializedName("background_dark_mode")
    var backgroundDarkMode: String? = null

    /**
     * False when the preload key is absent.
     */
    @SerializedName("preload")
    var preload: Boolean = false

    @SerializedName("action")
    var action: Action? = null
}
