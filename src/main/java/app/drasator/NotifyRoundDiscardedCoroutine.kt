package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Body of BaseActivity.notifyRoundDiscarded(roundId).
 * Reports the discard for a non-empty round id that is not yet marked as discarded.
 */
suspend fun notifyRoundDiscardedCoroutine(activity: BaseActivity, roundId: String) {
    // The ongoing round is saved even when no discard gets reported.
    activity.saveOngoingRound(activity)
    val wasDiscarded = activity.wearDataRequestManager.isRoundLastDiscarded(roundId)
    // An empty id or one already marked discarded is never reported again.
    if (roundId.isNotEmpty() && !wasDiscarded) {
        activity.wearDataRequestManager.reportRoundDiscard(roundId)
    }
}

/**
 * The launch block that the Java callers build for [notifyRoundDiscardedCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class NotifyRoundDiscardedCoroutine(private val activity: BaseActivity, private val roundId: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyRoundDiscardedCoroutine(activity, roundId)
}
