package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName

/** This class represents action to be taken*/
class Action {
    /**
     * Both fields stay null when their keys are missing in the JSON.
     */
    @SerializedName("type")
    var type: String? = null

    @SerializedName("uri")
    var uri: String? = null
}
