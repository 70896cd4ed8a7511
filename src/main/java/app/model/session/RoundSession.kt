/*
 * Gson reads and writes each field under its annotated key, so the JSON keys stay fixed even if
 * the Kotlin properties are renamed. The constructor takes the values known when a session is
 * created. Hole position, counts, timestamps, the user id, and the round's start time and course
 * are set afterwards through the properties and setters.
 */
package app.model.session

import app.model.GeoPoint
import app.model.profile.PlayerProfile
import com.google.gson.annotations.SerializedName

/**
 * The round in progress as the phone and the watch share it: who plays, which round (roundId),
 * event (matchId) and first tee set it belongs to, the hole being played and the map points of
 * the last elevation request. It is stored per user as JSON (see PlayDataRepo) and sent to the
 * watch.
 */
data class RoundSession(
    @SerializedName("playerProfile") var playerProfile: PlayerProfile?,
    @SerializedName("currentLocation") var currentLocation: GeoPoint? = null,
    @SerializedName("targetLocation") var targetLocation: GeoPoint? = null,
    @SerializedName("status") var status: String? = "",
    @SerializedName("roundDate") var roundDate: String? = null,
    @SerializedName("roundId") var roundId: String? = null,
    @SerializedName("matchId") var matchId: String? = null,
    @SerializedName("firstTeeSetId") var firstTeeSetId: String? = null,
) {
    /**
     * Starts as an empty string rather than null, so readers never need a null check before a
     * value is assigned.
     */
    @SerializedName("userId")
    var userId: String = ""

    /** Id of the hole being played, as ScorecardUtils builds it. */
    @SerializedName("holeId")
    var holeId: String? = null

    @SerializedName("currentHoleIndex")
    var currentHoleIndex: Long = 0L

    @SerializedName("startingHoleIndex")
    var startingHoleIndex: Int = 0

    @SerializedName("totalHoles")
    var totalHoles: Int = 0

    @SerializedName("lastUpdatedTime")
    var lastUpdatedTime: Long = 0L

    /** Amounts won per player in a finished round; never stored (see resetMoneyForCompleteRound). */
    @SerializedName("moneyForCompleteRound")
    var moneyForCompleteRound: Map<String, Int>? = null

    /** The same profile as playerProfile. */
    val profile: PlayerProfile?
        get() = playerProfile

    /** The same profile as playerProfile. */
    val user: PlayerProfile?
        get() = playerProfile

    /** The hole label is the hole's id. */
    fun setHoleLabel(holeLabel: String?) {
        // The label is written straight into holeId; the class keeps no separate label field.
        holeId = holeLabel
    }

    fun resetMoneyForCompleteRound() {
        // Sets the value to null rather than an empty map, so Gson leaves the key out of its
        // output by default.
        moneyForCompleteRound = null
    }

    /** Start time and course of the round, copied from its config before the session goes to the watch. */
    @SerializedName("startTime")
    private var roundStartTime: Long = 0L

    /**
     * Private, like roundStartTime: in this class only setCourseId writes it, and it is read back
     * only through serialization.
     */
    @SerializedName("courseId")
    private var roundCourseId: String? = null

    /** The session is the play of one round, so its id is the round id ("" without one). */
    fun sessionId(): String = roundId ?: ""

    fun setStartTime(startTime: Long) {
        // Overwrites any earlier value; the field stays 0 until this is called.
        roundStartTime = startTime
    }

    fun setCourseId(courseId: String?) {
        roundCourseId = courseId
    }
}
