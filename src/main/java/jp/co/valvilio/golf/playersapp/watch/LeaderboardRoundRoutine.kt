/*
 * Turns a leaderboard ranking into scorecard data for wearRepo: builds round data, adds ranked
 * participants missing from the player list, sets each listed participant's number to their rank,
 * rebuilds per-hole scores from the ranking and sends them with the session.
 */
package jp.co.valvilio.golf.playersapp.watch

import app.apiflow.RoundDataBuilder
import app.apiflow.ScorecardUtils
import kotlinx.coroutines.flow.collect
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking
import jp.co.valvilio.golf.playersapp.utils.RakUtils
import scorecard2.HoleScoreInfo
import scorecard2.HoleScore

data class LeaderboardRoundRoutine(
    val handler: WatchRequestHandler,
    val round: GolfRound?,
    val ranking: LeaderboardRanking,
) {
    suspend operator fun invoke() {
        var dataHolder = RoundDataBuilder.buildRoundData(handler.context, round)

        // When the given round yields no data or no scores, course info is loaded into the shared
        // GolfRound and the data is rebuilt from it.
        if (dataHolder == null || dataHolder.scores == null) {
            LogicHelper.setCourseInfoToSharedInstance(handler.context)
            dataHolder = RoundDataBuilder.buildRoundData(handler.context, GolfRound.sharedInstance())
        }
        val config = dataHolder?.config ?: return
        val roundData = dataHolder.scores ?: return

        val isJp = RakUtils.isJapaneseLocale(handler.context)
        val format = ScorecardUtils.dateFormat
        val playersRanking = ranking.players

        for (p in playersRanking) {
            var found = false
            for (existing in roundData.playerList) {
                if (p.participantId == existing.id) found = true
            }
            if (!found) {
                val first = p.user.firstName
                val last = p.user.lastName
                // A Japanese locale puts the last name first.
                val name = if (isJp) "$last $first" else "$first $last"
                roundData.playerList.add(HoleScoreInfo(p.participantId, name, p.stats.rank))
            }
            // Every ranked participant's list is reset, existing ones included, so the hole loop
            // below refills it from the ranking.
            roundData.playerScoresMap[p.participantId] = ArrayList()
        }

        // Sets playerNumber to rank on each listed entry matching a ranked participant.
        for (p in playersRanking) {
            for (existing in roundData.playerList) {
                if (p.participantId == existing.id) {
                    existing.playerNumber = p.stats.rank
                }
            }
        }

        val course = config.course
        val facility = ranking.leaderboard
        val leaderboardInfo = facility.facilityInfo
        // True when the leaderboard's first tee set name differs from the course's front hole set;
        // passed to getHoleLabel. teeSetsList must not be empty.
        val holePinned = !leaderboardInfo.teeSetsList[0].teeSetName.equals(config.course.frontHoleSet.name)
        for (entry in roundData.playerScoresMap.entries) {
            val participantId = entry.key
            val holeList = entry.value as MutableList<HoleScore>
            // Only empty lists are filled; an entry with no matching ranked participant stays as
            // it is.
            if (holeList.isEmpty()) {
                for (p in playersRanking) {
                    if (p.participantId == participantId) {
                        for ((holeIndex, hole) in ranking.holes.withIndex()) {
                            for (score in hole.holeScores) {
                                // Zero scores are skipped. For participant "p7" at hole index 2,
                                // the label comes from getHoleLabel(2, ...) and the id is "p7_"
                                // plus that label.
                                if (score.participantId == participantId && score.score != 0) {
                                    val holeLabel = ScorecardUtils.getHoleLabel(holeIndex, course, holePinned)
                                    val holeId = participantId + "_" + holeLabel
                                    holeList.add(HoleScore(holeLabel, holeId, 0L, false, score.score, score.putts, score.penalties, null))
                                }
                            }
                        }
                    }
                }
            }
        }

        // A holder without a session throws here.
        val session = dataHolder.session!!
        handler.wearRepo.requestLeaderboardRanks(session, roundData).collect()
    }
}
