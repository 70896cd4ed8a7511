/*
 * Forwards the id that a repository query finishes with into the producer's channel through
 * trySend, which never suspends.
 */
package app.apiflow

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.channels.ProducerScope

class LastRoundIdListener(private val scope: ProducerScope<Long>) : RakDBRepository.OnQueryListener<Long> {
    override fun onStartQuery() { }
    override fun onFinishQuery(result: Long?) {
        scope.trySend((result as Number).toLong())
    }
}
