package app.drasator

import kotlinx.coroutines.flow.collect
import bundle.RoundBundle
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import session.GetOngoingRoundSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Returns at once when there is no bundle or it holds no round.
 */
suspend fun notifyNavigationCoroutine(roundHolder: RoundBundle?, activity: BaseActivity) {
    val round = roundHolder?.session ?: return

    val sessionResult = activity.getOngoingRoundSession.invoke()
    // Only a round that differs from the cached session's round is sent to the watch
    if (sessionResult is GetOngoingRoundSession.SessionResult.WithRound) {
        val existingId = sessionResult.roundSession.roundId
        // Equal ids skip the watch update, but the round is still saved below.
        if (existingId != round.roundId) {
            round.lastUpdatedTime = System.currentTimeMillis()
            val flow = activity.wearRepo.updateNavigation(round)
            flow.collect()
        }
    }
    // Runs whether or not a cached session exists, so the bundle's round is always stored when
    // present.
    activity.saveAllDataToLocal.invoke(round, null, null)
}

/**
 * The launch block that the Java callers build for [notifyNavigationCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class NotifyNavigationCoroutine(private val roundHolder: RoundBundle?, private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyNavigationCoroutine(roundHolder, activity)
}
