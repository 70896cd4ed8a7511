/*
 * Marks a finished update by sending 0 into the producer, whatever Long the query returns;
 * onStartQuery does nothing.
 */
package app.apiflow

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope

class UpdateRoundListener(private val scope: ProducerScope<Int>) : RakDBRepository.OnQueryListener<Long> {
    override fun onStartQuery() { }
    override fun onFinishQuery(result: Long?) {
        @Suppress("UNUSED_VARIABLE") val times = (result as Long?)
        scope.trySend(0)
    }
}
