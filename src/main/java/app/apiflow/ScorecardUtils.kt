/*
 * Turns REST round data into scorecard objects: a player profile, a hole id looked up on a course,
 * and a nine-hole card per tee set. buildTeeSetCard walks one half of the holes and groups each
 * hole's green points by location name into HoleElements. It puts the green marked left first,
 * pairs the elements with the greens list, and matches teebox points to teebox records. Each
 * hole's id comes from buildHoleId, and the tee set's start half sets the printed hole numbers.
 */
package app.apiflow

import android.annotation.SuppressLint
import app.golf.Course
import app.location.AppPreferences
import app.model.Gender
import app.model.GeoPoint
import app.model.profile.PlayerProfile
import app.scorecard.HoleElement
import app.scorecard.HoleScorecard
import app.scorecard.NineHoleHalf
import app.scorecard.ParValue
import app.scorecard.TeeSetInfo
import app.scorecard.TeeboxLandmark
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import java.text.SimpleDateFormat
import java.util.Locale

object ScorecardUtils {
    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day, joined by
     * hyphens.
     */
    @SuppressLint("SimpleDateFormat")
    @JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    @JvmStatic fun buildPlayerInfo(user: UserInfo, prefs: AppPreferences): PlayerProfile {
        val isGuest = prefs.isGuestMode()
        // A player counts as identified only outside guest mode and with a non-null id other than
        // "XXXX", the same id the profile gets when unidentified.
        val validId = !isGuest && user.userId != null && "XXXX" != user.userId
        val handicap = if (validId) user.statsScores?.avgScore ?: "" else ""
        // An unidentified player is always MALE; an identified one is MALE only when gender is
        // exactly "Men", and anything else, null included, gives FEMALE.
        val gender = if (!validId || "Men" == user.gender) Gender.MALE else Gender.FEMALE
        return PlayerProfile(
            if (validId) user.userId else "XXXX",
            handicap,
            gender
        )
    }

    @JvmStatic fun getHoleLabel(holeNumber: Int, course: Course, isReverse: Boolean): String {
        val front = course.frontHoleSet.holeCards
        val back = course.backHoleSet
        // holeNumber is zero-based, and reversing swaps the halves: 0 to 8 become 9 to 17 and the
        // other way round, so holeNumber 2 reversed reads back.holeCards[2].
        val idx = if (isReverse && holeNumber >= 9) holeNumber - 9 else if (isReverse) holeNumber + 9 else holeNumber
        // An index past either half's card list, or a back index with no back set, yields an empty
        // label.
        if (idx >= 9 && (back == null || back.holeCards.size <= idx - 9)) return ""
        if (idx < 9 && front.size <= idx) return ""
        return if (idx >= 9) back!!.holeCards[idx - 9].holeId else front[idx].holeId
    }

    @JvmStatic fun buildHoleId(index: Int, isFront: Boolean, reverse: Boolean, teeSetId: String): String {
        // Example: tee set "A", index 3, reversed back half gives "A_3_1"; unreversed gives "A_3".
        return teeSetId + "_" + index + if (reverse) "_${if (isFront) 0 else 1}" else ""
    }

    @JvmStatic fun buildTeeSetCard(
        front: Boolean,
        rev: Boolean,
        holes: List<HoleInfo>,
        greens: List<Green>,
        teeboxes: List<Teebox>,
        teeName: String,
        teeSet: TeeSet
    ): TeeSetInfo {
        val cards = ArrayList<HoleScorecard>()
        val id = teeSet.teeSetId
        val name = teeSet.teeSetName
        // Only the exact value "10_to_18" selects the second half; it decides the hole numbers at
        // the end of each loop pass.
        val start = if ("10_to_18" == teeSet.useRbsHoleNumber) NineHoleHalf.TEN_TO_EIGHTEEN else NineHoleHalf.ONE_TO_NINE
        val offset = if (front) 0 else 9

        // Front reads holes 0 to 8 and back reads 9 to 17, so holes must hold at least offset + 9
        // entries.
        for (holeIdx in offset until offset + 9) {
            val hole = holes[holeIdx]
            val absIdx = holeIdx - offset
            val holeId = buildHoleId(absIdx, front, rev, id)
            // Par always comes from the men's value and is tagged MALE.
            val par = ParValue(hole.par.menValue.toInt(), Gender.MALE)

            val coords = hole.locations
            val markers = HashMap<String, HoleElement>()
            // Keeps the name of the last Center point marked "left"; while it stays empty, no
            // element is moved to the front.
            var leftmostName: String? = ""

            for (c in coords) {
                val type = c.element
                val locName = c.name
                val lat = c.latitude
                val lng = c.longitude
                if (type == null || lat == null || lng == null) continue

                val t = type.trim { it <= ' ' }
                // The test is case-sensitive and passes any substring, such as "Cent", which
                // matches none of the checks below and leaves an element without points.
                if ("FrontCenterBack".contains(t)) {
                    if (!markers.containsKey(locName)) markers[locName] = HoleElement(locName, locName)
                    markers[locName]?.let { el ->
                        val pt = GeoPoint(lat.toDouble(), lng.toDouble())
                        if ("Back".equals(t, true)) el.addBack(pt)
                        if ("Center".equals(t, true)) { el.addCenter(pt); if ("left".equals(c.position, true)) leftmostName = locName }
                        if ("Front".equals(t, true)) el.addFront(pt)
                    }
                }
            }

            // The green marked as left comes first
            val ordered = ArrayList<HoleElement>()
            // HashMap order is unspecified, so apart from the left green, the order of the
            // elements is not fixed.
            for ((_, v) in markers) {
                if (!leftmostName.isNullOrEmpty() && v.getName() == leftmostName) {
                    ordered.add(0, v)
                } else {
                    ordered.add(v)
                }
            }

            // With no more elements than greens, element i gets green i; with more and a single
            // green, all share it; otherwise none get a green.
            if (ordered.size <= greens.size) {
                for (i in ordered.indices) {
                    ordered[i].setGreenId(greens[i].greenId)
                    ordered[i].setGreenName(greens[i].greenName)
                }
            } else if (greens.size == 1) {
                for (i in ordered.indices) {
                    ordered[i].setGreenId(greens[0].greenId)
                    ordered[i].setGreenName(greens[0].greenName)
                }
            }

            val tbList = ArrayList<TeeboxLandmark>()
            for (c in hole.locations) {
                val t = c.element
                val loc = c.name
                val lt = c.latitude
                val lg = c.longitude
                if (t == null || lt == null || lg == null) continue
                // Any element name containing "teebox" in any case counts; the first record with
                // the same name supplies the id and tee number.
                if (t.lowercase(Locale.ROOT).contains("teebox")) {
                    val tb = TeeboxLandmark(loc, GeoPoint(lt.toDouble(), lg.toDouble()), Gender.MALE)
                    for (tbData in teeboxes) {
                        if (tbData.teeboxName == tb.getName()) {
                            tb.setTeeboxId(tbData.teeboxID)
                            tb.setTeeNumber(tbData.teeNumber)
                            break
                        }
                    }
                    // Still no teebox id: fall back to the teebox with the given tee number
                    if (tb.getTeeboxId().isEmpty()) {
                        for (tbData in teeboxes) {
                            if (tbData.teeNumber == teeName) {
                                tb.setTeeboxId(tbData.teeboxID)
                                tb.setTeeboxName(tbData.teeboxName)
                                tb.setTeeNumber(tbData.teeNumber)
                                break
                            }
                        }
                    }
                    tbList.add(tb)
                }
            }

            // Hole numbers run from 1 to 9, or from 10 to 18 for the second half; absIdx 0 in that
            // half prints as 10.
            cards.add(HoleScorecard(holeId, if (start == NineHoleHalf.TEN_TO_EIGHTEEN) absIdx + 10 else absIdx + 1, par, ordered, tbList))
        }
        return TeeSetInfo(id, name, start, cards)
    }
}
