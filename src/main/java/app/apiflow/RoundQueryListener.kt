package app.apiflow

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope

class RoundQueryListener(private val scope: ProducerScope<GolfRound>) : RakDBRepository.OnQueryListener<GolfRound> {
    override fun onStartQuery() { }
    override fun onFinishQuery(result: GolfRound?) {
        // No round (null) is sent as well: the flows' readers check for it.
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<GolfRound?>).trySend(result)
    }
}
