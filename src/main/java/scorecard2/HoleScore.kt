/*
 * Holds one hole's score, putt count, penalties text and optional tee-shot accuracy for Gson,
 * whose SerializedName keys keep the JSON field names fixed even if properties are renamed.
 */
package scorecard2

import com.google.gson.annotations.SerializedName

data class HoleScore(
        @SerializedName("holeId")
        var holeId: String,

        @SerializedName("holeScoreId")
        var holeScoreId: String,

        @SerializedName("lastUpdatedTime")
        val lastUpdatedTime: Long,

        @SerializedName("uploadedToServer")
        var uploadedToServer: Boolean,

        @SerializedName("scoreValue")
        val scoreValue: Int,

        @SerializedName("puttValue")
        val puttValue: Int,

        @SerializedName("penalties")
        val penalties: String,

        @SerializedName("teeShotAccuracy")
        val teeShotAccuracy: TeeShotAccuracy?
)  {

    /**
     * Flips the flag in place, so copies made earlier still read false, and equals now differs
     * from them.
     */
    fun markAsUploaded() {
        uploadedToServer = true
    }
}
