package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.watch.LogicHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Body of BaseActivity.removeDiscardRoundIdAndSyncSession().
 * Removes the discard flag for the round id loaded for the user, then syncs the session.
 */
suspend fun removeDiscardRoundCoroutine(activity: BaseActivity) {
    // A null result or a null round id skips the removal, but the session sync still runs.
    val loadResult = LogicHelper.loadRoundForUser(activity)
    if (loadResult != null) {
        val roundId = loadResult.second
        if (roundId != null) {
            activity.wearDataRequestManager.removeRoundDiscard(roundId)
        }
    }
    // Always runs, after any removal.
    activity.attemptSyncSession()
}

/**
 * The launch block that the Java callers build for [removeDiscardRoundCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class RemoveDiscardRoundCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeDiscardRoundCoroutine(activity)
}
