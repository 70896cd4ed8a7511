/*
 * Saves the round's basic info through the repository and emits 0 through UpdateRoundListener when
 * the update finishes. awaitClose keeps the producer suspended until its channel closes or is
 * cancelled.
 */
package app.apiflow

import android.content.Context
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UpdateRoundCoroutine(private val context: Context, private val round: GolfRound) {
    suspend operator fun invoke(scope: ProducerScope<Int>) {
        RakDBRepository.getInstance(context).updateBasicRoundInfo(round, UpdateRoundListener(scope))
        scope.awaitClose { }
    }
}
