/*
 * Holds the options for one round of play, stored by Gson under the keys in its SerializedName
 * annotations, and turns them into one text key with buildKey. The players, peoriaSelected,
 * handicapLimit and doubleParSelected fields are var, so a key built after changing any of them
 * differs from one built before.
 */
package app.play

import scorecard2.HoleScoreInfo
import com.google.gson.annotations.SerializedName

data class PlaySettings(
        @SerializedName("playCourseInReverse")
        val playCourseInReverse: Boolean,
        @SerializedName("defaultTeeName")
        val defaultTeeName: String,
        @SerializedName("defaultGreenName")
        val defaultGreenName: String,
        @SerializedName("weather")
        val weather: String,
        @SerializedName("clubs")
        val clubs: List<PlayClub>,
        @SerializedName("players")
        var players: List<HoleScoreInfo>,
        @SerializedName("putEnabled")
        val putEnabled: Boolean,
        @SerializedName("teeAccuracyEnabled")
        val teeAccuracyEnabled: Boolean,
        @SerializedName("teeShotClubEnabled")
        val teeShotClubEnabled: Boolean,
        @SerializedName("penaltyEnabled")
        val penaltyEnabled: Boolean,
        @SerializedName("elevationEnabled")
        val elevationEnabled: Boolean,
        @SerializedName("handicap_system")
        var peoriaSelected: Boolean,
        @SerializedName("handicap_limit_value")
        var handicapLimit: Int,
        @SerializedName("double_par_cut")
        var doubleParSelected: Boolean
) {
    fun buildKey(): String {
        var playerString = ""
        var clubsString = ""
        players.forEach {
            playerString += "${it.id}/${it.name},"
        }

        clubs.forEach {
            clubsString += "${it.name},"
        }
        // Segments are joined by | in this fixed order, so reordering them changes every key.
        // Players appear as id/name with a trailing comma: ids 1 and 2 named A and B give 1/A,2/B,
        // and an empty clubs list leaves an empty segment between two bars.
        return "$playerString|$clubsString|$playCourseInReverse|$putEnabled|$teeAccuracyEnabled|$teeShotClubEnabled|$penaltyEnabled|$elevationEnabled|$defaultTeeName|$defaultGreenName|$weather|$peoriaSelected|$handicapLimit|$doubleParSelected"
    }
}
