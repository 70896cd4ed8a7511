package app.drasator

import app.common.NetworkUtils
import bundle.RoundBundle
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import session.GetOngoingRoundSession

/**
 * Returns at once when the bundle holds no round.
 */
suspend fun notifyNavigationCoroutine(roundHolder: RoundBundle, activity: BaseActivity) {
    val round = roundHolder.round ?: return

    val sessionResult = activity.getOngoingRoundSession().invoke()
    // Only a round that differs from the cached session's round is sent to the watch
    if (sessionResult is GetOngoingRoundSession.SessionResult.WithRound) {
        val existingId = sessionResult.roundSession.roundId
        // Equal ids skip the watch update, but the round is still saved below.
        if (existingId != round.roundId) {
            round.setLastUpdatedTime(System.currentTimeMillis())
            val flow = activity.wearRepo.updateNavigation(round)
            NetworkUtils.collectFlow(flow)
        }
    }
    // Runs whether or not a cached session exists, so the bundle's round is always stored when
    // present.
    activity.getSaveAllDataToLocal().invoke(round, null, null)
}
