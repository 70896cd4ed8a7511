/*
 * Adds scores to the user's ongoing leaderboard round and saves it, but only when a round is
 * loaded, the session is LEADERBOARD, the configured, requesting and current users all match, and
 * the score tracker screen does not block it.
 */
package jp.co.valvilio.golf.playersapp.watch

import session.GetOngoingRoundConfig as RoundConfigDataSource
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import golf.round.SessionType
import scorecard2.RoundScores
import app.model.session.RoundSession

data class ScoreUpdateRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
    val activity: BaseActivity,
    val roundData: RoundScores?,
) {
    suspend operator fun invoke() {
        val dataSource = handler.dataSource
        val result = dataSource()
        // Any result other than WithConfig gives a null config, which fails the leaderboard check
        // below.
        val config = (result as? RoundConfigDataSource.ConfigResult.WithConfig)?.roundConfig
        val loaded = LogicHelper.loadRoundForUser(handler.context)
        val round = loaded?.first
        val userId = LogicHelper.getUserId(handler.context)
        val isLeaderboard = config?.sessionType == SessionType.LEADERBOARD
        val ownerMatch = config?.userId == userId && request.userId == userId
        // Blocks only when the activity is RakPrileNiaActivity, not opened with fromWeldaNor, and
        // not in hole-by-hole edit mode.
        val trackerBlock = activity is RakPrileNiaActivity &&
                !activity.fromWeldaNor &&
                !RakPrileNiaActivity.isHoleByHoleEditMode()

        if (round == null || !isLeaderboard || !ownerMatch || trackerBlock) return

        // Give every player an empty score entry on holes where they have none yet
        val players = config?.playSettings?.players
        for (hole in round.holeInfoList) {
            // E.g. 3 players and a hole with 2 scores: each configured player lacking one there
            // gets a blank ScoreInfo; a hole with 3 scores is skipped even if its ids differ.
            if (hole.holeScores.size != round.players.size && players != null) {
                for (player in players) {
                    var missing = true
                    for (s in hole.holeScores) {
                        if (s.userID == player.id) missing = false
                    }
                    if (missing) {
                        val score = ScoreInfo()
                        score.userID = player.id
                        hole.holeScores.add(score)
                    }
                }
            }
        }

        val ctx = handler.context
        // Runs before the upload and save below, so both work on the round as this call leaves it.
        DataSyncManager.mergeWatchScores(ctx, round, roundData)

        ctx!!
        round.uploadScoresThatHaveNOTBeenUploadedYet(ctx)

        val ctx2 = handler.context!!
        // With no creator set and any player numbered 1, the first listed player becomes the
        // creator.
        if (round.createrId == null && round.players != null) {
            if (round.players.any { it.playerNumber == 1 }) {
                round.createrId = round.players[0].basicInfo.userInfo.userId
            }
        }
        // Saved last, so the stored round carries the padded scores and creator id.
        RakDBRepository.getInstance(ctx2).updateScores(round)
    }
}
