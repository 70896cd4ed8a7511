/*
 * Groups one round's player list with per-key lists of hole scores, both mutable, for Gson
 * serialization.
 */
package scorecard2

import com.google.gson.annotations.SerializedName

data class RoundScores(
        @SerializedName("roundId")
        val roundId: String,
        @SerializedName("playerList")
        val playerList: MutableList<HoleScoreInfo>,
        @SerializedName("playerScoresMap")
        val playerScoresMap: MutableMap<String, List<HoleScore>>
)
