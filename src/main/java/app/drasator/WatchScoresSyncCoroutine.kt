package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import jp.co.valvilio.golf.playersapp.watch.DataSyncManager
import jp.co.valvilio.golf.playersapp.watch.LogicHelper
import session.GetOngoingRoundScores
import session.GetOngoingRoundSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun BaseActivity.applyWatchScoresToLocalInstances() {
    val findRound = getOngoingRoundSession.invoke()
    val findScores = getOngoingRoundScores.invoke()
    val localUserId = RakUserInfo.sharedInstance().userInfo.getUserId()
    val localRound = LogicHelper.loadRoundForUser(this)

    // Nothing is merged unless both the watch session and its scores were read successfully.
    if (findRound is GetOngoingRoundSession.SessionResult.WithRound && findScores is GetOngoingRoundScores.ScoresResult.WithScores) {
        // Merge only when the watch round belongs to the signed-in user and matches the locally stored round
        val playerProfile = findRound.roundSession.playerProfile
        // A null profile or missing local round never matches, so no merge happens.
        if (playerProfile?.userId == localUserId && findRound.roundSession.roundId == localRound?.second) {
            // Only the score tracking screen merges; other activities return without changes.
            if (this !is RakPrileNiaActivity) return

            DataSyncManager.mergeWatchScores(this, GolfRound.sharedInstance(), findScores.roundScores)
            // The round refresh is posted to the UI thread because this runs in a coroutine.
            runOnUiThread { refreshAllScores() }
        }
    }
}

/**
 * The launch block that the Java callers build for [applyWatchScoresToLocalInstances]; launch hands it its own completion, so
 * the one given here is not used.
 */
class WatchScoresSyncCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.applyWatchScoresToLocalInstances()
}
