/*
 * Holds one round's setup under Gson serialized names and exposes alias properties that read or
 * write the same backing fields. Hole count and starting hole follow from whether the selected
 * course has a back hole set; buildKey and buildHashString turn ids and settings into delimited
 * text, while equals and hashCode cover every constructor field.
 */
package golf.round

import app.golf.Course
import app.golf.Facility
import app.play.PlaySettings
import com.google.gson.annotations.SerializedName

class RoundConfig @JvmOverloads constructor(
    @SerializedName("ownerId")           private val ownerId : String,
    @SerializedName("roundId")           var roundId         : String?,
    @SerializedName("roundType")         val roundType       : SessionType,
    @SerializedName("roundStatus")       var roundStatus     : SessionStatus,
    @SerializedName("roundName")         private val roundName: String?,
    @SerializedName("playDate")          private val playDate: Long,
    @SerializedName("startTime")         private val startTime: Long = 0L,
    @SerializedName("facility")          val facility: Facility,
    @SerializedName("selectedCourse")    val selectedCourse : Course,
    @SerializedName("playSettings")      var playSettings   : PlaySettings
) {
    /** The round id: an event's leaderboard id, or the round's id in the database. */
    var leaderboardId: String?
        get() = roundId
        set(value) { roundId = value }

    /**
     * Same field as leaderboardId, so writing either changes both and buildKey's output.
     */
    var matchId: String?
        get() = roundId
        set(value) { roundId = value }

    var sessionStatus: SessionStatus
        get() = roundStatus
        set(value) { roundStatus = value }

    val sessionType: SessionType
        get() = roundType

    val course: Course
        get() = selectedCourse

    val userId: String
        get() = ownerId

    /**
     * Exposes the private startTime, which is 0 when the constructor omits it.
     */
    fun startTime(): Long = startTime

    /** 18 when the course has a back hole set, else 9. */
    val totalHoles: Int
        get() = if (selectedCourse.backHoleSet != null) 18 else 9

    /** Index of the first hole played: 9 when an 18-hole round starts on the back nine. */
    val startingHoleIndex: Int
        get() = if (playSettings.playCourseInReverse && selectedCourse.backHoleSet != null) 9 else 0

    /**
     * Example: roundId r1, course c1, front set f, back set b gives r1|c1|f,b; a null roundId or
     * absent back set appears as the text null.
     */
    fun buildKey(): String {
        return roundId + "|" + selectedCourse.courseId + "|" +
                selectedCourse.frontHoleSet.id + "," +
                selectedCourse.backHoleSet?.id
    }

    /**
     * Appends name, play date and the settings' own key, comma-separated; a null roundName also
     * appears as null.
     */
    fun buildHashString(): String {
        return buildKey() + "," + roundName + "," + playDate + "," + playSettings.buildKey()
    }

    /**
     * Compares all ten constructor values, private ones included; since roundId, roundStatus and
     * playSettings are mutable, changing them alters equality and hash for an instance already
     * used as a map key or set element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundConfig) return false

        if (ownerId != other.ownerId) return false
        if (roundId != other.roundId) return false
        if (roundType != other.roundType) return false
        if (roundStatus != other.roundStatus) return false
        if (roundName != other.roundName) return false
        if (playDate != other.playDate) return false
        if (startTime != other.startTime) return false
        if (facility != other.facility) return false
        if (selectedCourse != other.selectedCourse) return false
        if (playSettings != other.playSettings) return false

        return true
    }

    /**
     * Multiplies by 31 over the same fields equals checks, with 0 for a null roundId or roundName.
     */
    override fun hashCode(): Int {
        var result = ownerId.hashCode()
        result = 31 * result + (roundId?.hashCode() ?: 0)
        result = 31 * result + roundType.hashCode()
        result = 31 * result + roundStatus.hashCode()
        result = 31 * result + (roundName?.hashCode() ?: 0)
        result = 31 * result + playDate.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + facility.hashCode()
        result = 31 * result + selectedCourse.hashCode()
        result = 31 * result + playSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoundConfig(ownerId=$ownerId, roundId=$roundId, roundType=$roundType, " +
                "roundStatus=$roundStatus, roundName=$roundName, playDate=$playDate, startTime=$startTime, facility=$facility, " +
                "selectedCourse=$selectedCourse, playSettings=$playSettings)"
    }
}
