/*
 * Gson-mapped banner of a rich push payload: an id, one media item and two texts, each null when
 * its key is absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents banner.
 *
 **/
class Banner {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("media_01")
    var media01: Media? = null

    @SerializedName("text_01")
    var text01: Text? = null

    @SerializedName("text_02")
    var text02: Text? = null
}
