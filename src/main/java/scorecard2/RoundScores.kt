package scorecard2

import com.google.gson.annotations.SerializedName
import player.HoleScoreInfo

/**
 * playerScoresMap maps a string key to that key's list of hole scores.
 */
data class RoundScores(
        @SerializedName("roundId")
        val roundId: String,
        @SerializedName("playerList")
        val playerList: List<HoleScoreInfo>,
        @SerializedName("playerScoresMap")
        val playerScoresMap: Map<String, List<HoleScore>>
)
