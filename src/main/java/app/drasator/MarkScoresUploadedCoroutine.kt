/*
 * Reads the ongoing round's session, config and scores. Only when all three are present does it
 * notify a score update, mark every hole score of every player as uploaded, and save the session
 * and scores locally. The class wraps the function as a launch block for Java callers.
 */
package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import session.GetOngoingRoundConfig
import session.GetOngoingRoundScores
import session.GetOngoingRoundSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun markScoresUploadedCoroutine(activity: BaseActivity) {
    val sessionResult = activity.getOngoingRoundSession.invoke()
    val configResult = activity.getOngoingRoundConfig.invoke()
    val scoresResult = activity.getOngoingRoundScores.invoke()

    // If any one of the three is missing, nothing is notified, marked or saved. The config is
    // required here even though it is not saved below.
    if (scoresResult is GetOngoingRoundScores.ScoresResult.WithScores
        && configResult is GetOngoingRoundConfig.ConfigResult.WithConfig
        && sessionResult is GetOngoingRoundSession.SessionResult.WithRound
    ) {
        activity.notifyScoreUpdate()
        for ((_, value) in scoresResult.roundScores.playerScoresMap) {
            for (hs in value) {
                hs.markAsUploaded()
            }
        }

        activity.saveAllDataToLocal.invoke(
            sessionResult.roundSession,
            null,
            scoresResult.roundScores
        )
    }
}

/**
 * The launch block that the Java callers build for [markScoresUploadedCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class MarkScoresUploadedCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = markScoresUploadedCoroutine(activity)
}
