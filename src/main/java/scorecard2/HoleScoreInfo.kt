package scorecard2

import com.google.gson.annotations.SerializedName

/**
 * One player of a round as the watch lists it: id (the participant id or the user id), display
 * name and playing order (-1 when not set).
 */
data class HoleScoreInfo(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("playerNumber")
        var playerNumber: Int
) {
    /** The same value as id. */
    val userId: String
        get() = id
}
