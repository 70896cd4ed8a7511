/*
 * Pairs a tee-shot result with an optional, nullable selected club string.
 */
package scorecard2

import com.google.gson.annotations.SerializedName

data class TeeShotAccuracy(
        @SerializedName("type")
        val type: TeeShotResult,

        @SerializedName("selectedClub")
        val selectedClub: String?
)
