package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending wrapper so logout can clear this user's round cache from a coroutine.
 */
suspend fun BaseActivity.clearRoundDataCacheOnLogout() {
    saveOngoingRound(this)
}

/**
 * The launch block that the Java callers build for [clearRoundDataCacheOnLogout]; launch hands it its own completion, so
 * the one given here is not used.
 */
class ClearLogoutCacheCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.clearRoundDataCacheOnLogout()
}
