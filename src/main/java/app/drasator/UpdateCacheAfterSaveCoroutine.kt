package app.drasator

import bundle.RoundBundle
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves round, config and scores together, only when the bundle holds a round; config and scores
 * may be null.
 */
suspend fun updateCacheAfterSaveCoroutine(roundHolder: RoundBundle, activity: BaseActivity) {
    val round = roundHolder.session
    val config = roundHolder.config
    val scores = roundHolder.scores

    if (round != null) {
        activity.saveAllDataToLocal.invoke(round, config, scores)
    }
}

/**
 * The launch block that the Java callers build for [updateCacheAfterSaveCoroutine]; launch hands it its own completion, so
 * the one given here is not used.
 */
class UpdateCacheAfterSaveCoroutine(private val roundHolder: RoundBundle, private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateCacheAfterSaveCoroutine(roundHolder, activity)
}
