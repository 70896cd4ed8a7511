package app.drasator

import app.apiflow.RoundDataBuilder
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import session.GetOngoingRoundSession

suspend fun resetHoleToFirstCoroutine(activity: BaseActivity) {
    val sessionResult = activity.getOngoingRoundSession().invoke()
    // The shared round's last played hole is reset even when no cached session exists.
    GolfRound.sharedInstance().getRound().setLastPlayedHole(0)
    val roundHolder = RoundDataBuilder.buildRoundData(activity, GolfRound.sharedInstance())

    if (sessionResult is GetOngoingRoundSession.SessionResult.WithRound) {
        val roundSession = sessionResult.roundSession
        // A bundle without a round sets an empty round id on the session.
        val roundId = roundHolder.round?.roundId ?: ""
        roundSession.setRoundId(roundId)
        roundSession.setLastUpdatedTime(System.currentTimeMillis())

        // Only the session is saved; config and scores are passed as null.
        activity.getSaveAllDataToLocal().invoke(roundSession, null, null)
    }
}
