/*
 * Starts the repository lookup of the user's last unfinished round id, with LastRoundIdListener
 * sending the id into the producer, then suspends in awaitClose until the channel closes or is
 * cancelled.
 */
package app.apiflow

import android.content.Context
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LastRoundIdFetch(private val context: Context, private val userId: String) {
    suspend operator fun invoke(scope: ProducerScope<Long>) {
        val listener = LastRoundIdListener(scope)
        RakDBRepository.getInstance(context).getLastUnfinishedRoundId(userId, listener)
        scope.awaitClose { }
    }
}
