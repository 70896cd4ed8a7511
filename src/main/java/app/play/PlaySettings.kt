package app.play

import score.HoleScoreInfo
import vb.c_2

data class PlaySettings(
        @c_2("playCourseInReverse")
        val playCourseInReverse: Boolean,
        @c_2("defaultTeeName")
        val defaultTeeName: String,
        @c_2("defaultGreenName")
        val defaultGreenName: String,
        @c_2("weather")
        val weather: String,
        @c_2("clubs")
        val clubs: List<PlayClub>,
        @c_2("players")
        var players: List<HoleScoreInfo>,
        @c_2("putEnabled")
        val putEnabled: Boolean,
        @c_2("teeAccuracyEnabled")
        val teeAccuracyEnabled: Boolean,
        @c_2("teeShotClubEnabled")
        val teeShotClubEnabled: Boolean,
        @c_2("penaltyEnabled")
        val penaltyEnabled: Boolean,
        @c_2("elevationEnabled")
        val elevationEnabled: Boolean,
        @c_2("handicap_system")
        var peoriaSelected: Boolean,
        @c_2("handicap_limit_value")
        var handicapLimit: Int,
        @c_2("double_par_cut")
        var doubleParSelected: Boolean
) {
    /**
     * Builds a string that changes whenever any shown setting, player or club changes. For players
     * (1,"A") and a club "Driver": "1/A,|Driver,|false|...". Every entry keeps a trailing comma,
     * and empty lists give empty sections.
     */
    fun buildKey(): String {
        var playerString = ""
        var clubsString = ""
        // Only id and name are used, so other player fields do not affect the key.
        players.forEach {
            playerString += "${it.id}/${it.name},"
        }

        clubs.forEach {
            clubsString += "${it.name},"
        }
        return "$playerString|$clubsString|$playCourseInReverse|$putEnabled|$teeAccuracyEnabled|$teeShotClubEnabled|$penaltyEnabled|$elevationEnabled|$defaultTeeName|$defaultGreenName|$weather|$peoriaSelected|$handicapLimit|$doubleParSelected"
    }
}
