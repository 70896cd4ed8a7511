/*
 * Gson-mapped template pairing a banner with an extended part, either null when its key is absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/**
 * This class represents template.
 *
 **/
class Template {

    @SerializedName("banner")
    var banner: Banner? = null

    @SerializedName("extended")
    var extended: Extended? = null
}
