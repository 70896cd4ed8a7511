package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.watch.LogicHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Course info is set and the hole synced before the round sync runs.
 */
suspend fun BaseActivity.attemptSyncRoundAtAppLaunch() {
    LogicHelper.setCourseInfoToSharedInstance(this)
    dataSyncManager.syncHoleToLocalInstances()
    attemptSyncRound()
    // The pending flag is cleared only after the sync steps finish.
    pendingWearSync = false
}

/**
 * The launch block that the Java callers build for [attemptSyncRoundAtAppLaunch]; launch hands it its own completion, so
 * the one given here is not used.
 */
class SyncRoundAtLaunchCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.attemptSyncRoundAtAppLaunch()
}
