/*
 * Gson-mapped extended part of a template, carrying two media items, two texts and up to three
 * buttons; every field stays null when its key is absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents the extended part of a template.
 *
 **/
class Extended {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("media_01")
    var media01: Media? = null

    @SerializedName("media_02")
    var media02: Media? = null

    @SerializedName("text_01")
    var text01: Text? = null

    @SerializedName("text_02")
    var text02: Text? = null

    @SerializedName("button_01")
    var button01: Button? = null

    @SerializedName("button_02")
    var button02: Button? = null

    @SerializedName("button_03")
    var button03: Button? = null

    /**
     * Kept as the raw string from the JSON.
     */
    @SerializedName("button_layout")
    var buttonLayout: String? = null
}
