package app.apiflow

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope

class RoundQueryListener(private val scope: ProducerScope<GolfRound>) : RakDBRepository.OnQueryListener<GolfRound> {
    override fun onStartQuery() { }
    override fun onFinishQuery(result: GolfRound?) {
        // A null or non-GolfRound result throws here instead of being sent.
        scope.trySend(result as GolfRound)
    }
}
