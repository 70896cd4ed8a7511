package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.watch.LogicHelper

/**
 * Course info is set and the hole synced before the round sync runs.
 */
suspend fun BaseActivity.attemptSyncRoundAtAppLaunch() {
    LogicHelper.setCourseInfo(this)
    dataSyncManager.syncHoleToLocalInstances()
    attemptSyncRound()
    // The pending flag is cleared only after the sync steps finish.
    pendingWearSync = false
}
