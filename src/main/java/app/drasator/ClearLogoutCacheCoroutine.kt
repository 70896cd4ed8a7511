package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity

/**
 * Suspending wrapper so logout can clear this user's round cache from a coroutine.
 */
suspend fun BaseActivity.clearRoundDataCacheOnLogout() {
    clearRoundDataCacheForUser()
}
