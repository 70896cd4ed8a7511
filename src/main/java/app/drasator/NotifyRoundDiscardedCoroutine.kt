package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity

/**
 * Body of BaseActivity.notifyRoundDiscarded(roundId).
 * Reports the discard for a non-empty round id that is not yet marked as discarded.
 */
suspend fun notifyRoundDiscardedCoroutine(activity: BaseActivity, roundId: String) {
    // The ongoing round is saved even when no discard gets reported.
    BaseActivity.saveOngoingRound(activity)
    val wasDiscarded = activity.wearDataRequestManager.isRoundLastDiscarded(roundId)
    // An empty id or one already marked discarded is never reported again.
    if (roundId.isNotEmpty() && !wasDiscarded) {
        activity.wearDataRequestManager.reportRoundDiscard(roundId)
    }
}
