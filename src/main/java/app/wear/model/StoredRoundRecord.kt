/*
 * Gson fills both fields by their JSON names; a missing discarded key leaves it false.
 */
package app.wear.model

import com.google.gson.annotations.SerializedName

/** A round that the watch app has stored, and whether it was discarded there. */
class StoredRoundRecord {
    @SerializedName("roundId")
    var roundId: String? = null

    @SerializedName("discarded")
    var discarded: Boolean = false

    fun isDiscarded(): Boolean = discarded
}
