/*
 * Turns the repository's listener-based round deletion into a producer channel that carries the
 * query result, and keeps the producer open until its consumer closes or cancels it.
 */
package app.apiflow

import android.content.Context
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Wraps RakDBRepository.deleteRound and emits the Int result passed
 * to onFinishQuery.
 */
internal suspend fun ProducerScope<Int?>.deleteRound(
    context: Context,
    round: GolfRound,
) {
    RakDBRepository.getInstance(context).deleteRound(round, object : RakDBRepository.OnQueryListener<Int> {
        // The start callback sends nothing, so onFinishQuery is the only place a value is
        // produced.
        override fun onStartQuery() {
        }

        override fun onFinishQuery(result: Int?) {
            trySend(result as Int?)
        }
    })
    awaitClose {}
}
