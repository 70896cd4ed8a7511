package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.watch.LogicHelper

/**
 * Body of BaseActivity.removeDiscardRoundIdAndSyncSession().
 * Removes the discard flag for the round id loaded for the user, then syncs the session.
 */
suspend fun removeDiscardRoundCoroutine(activity: BaseActivity) {
    // A null result or a null round id skips the removal, but the session sync still runs.
    val loadResult = LogicHelper.LoadRoundForUserCoroutine(activity)
    if (loadResult != null) {
        val roundId = loadResult.first
        if (roundId != null) {
            activity.wearDataRequestManager.removeRoundDiscard(roundId)
        }
    }
    // Always runs, after any removal.
    activity.attemptSyncSession()
}
