/*
 * Sets the shared round's last played hole to 0 and builds round data from that shared round. When
 * an ongoing session exists, it writes the built round id and the current time onto that session
 * and saves it locally without config or scores. The class wraps the function as a launch block
 * for Java callers.
 */
package app.drasator

import app.apiflow.RoundDataBuilder
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import session.GetOngoingRoundSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun resetHoleToFirstCoroutine(activity: BaseActivity) {
    val sessionResult = activity.getOngoingRoundSession.invoke()
    GolfRound.sharedInstance().getRound().setLastPlayedHole(0)
    val roundHolder = RoundDataBuilder.buildRoundData(activity, GolfRound.sharedInstance())

    if (sessionResult is GetOngoingRoundSession.SessionResult.WithRound) {
        val roundSession = sessionResult.roundSession
        // A missing bundle or session yields an empty id, which still overwrites the session's
        // round id.
        val roundId = roundHolder?.session?.roundId ?: ""
        roundSession.roundId = roundId
        roundSession.lastUpdatedTime = System.currentTimeMillis()

        activity.saveAllDataToLocal.invoke(roundSession, null, null)
    }
}

/**
 * The launch block that the Java callers build for [resetHoleToFirstCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class ResetHoleToFirstCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetHoleToFirstCoroutine(activity)
}
