package app.drasator

import bundle.RoundBundle
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity

/**
 * Saves round, config and scores together, only when the bundle holds a round; config and scores
 * may be null.
 */
suspend fun updateCacheAfterSaveCoroutine(roundHolder: RoundBundle, activity: BaseActivity) {
    val round = roundHolder.round
    val config = roundHolder.config
    val scores = roundHolder.scores

    if (round != null) {
        activity.getSaveAllDataToLocal().invoke(round, config, scores)
    }
}
