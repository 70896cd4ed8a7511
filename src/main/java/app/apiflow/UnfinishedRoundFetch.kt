/*
 * Asks the repository for the user's unfinished round with roundId, and RoundQueryListener sends
 * the round, or null, into the producer. awaitClose then keeps the producer suspended until its
 * channel closes or is cancelled.
 */
package app.apiflow

import android.content.Context
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UnfinishedRoundFetch(private val context: Context, private val userId: String, private val roundId: Long) {
    suspend operator fun invoke(scope: ProducerScope<GolfRound>) {
        val listener = RoundQueryListener(scope)
        RakDBRepository.getInstance(context).getUnfinishedRound(userId, roundId, listener)
        scope.awaitClose { }
    }
}
