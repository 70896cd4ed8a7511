/*
 * Decodes each stored JSON string into a RoundSession, or null, with the repository's Gson,
 * emitting one value per upstream string. getOrCreateRoundSession wraps this flow and turns its
 * nulls into new sessions.
 */
package app.playdata

import app.model.session.RoundSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * i: String, o: RoundSession?
 */
class RoundSessionFlow(
    private val upstream: Flow<String>,
    private val repo: PlayDataRepoImpl
) : Flow<RoundSession?> {

    override suspend fun collect(collector: FlowCollector<RoundSession?>) {
        upstream.collect(RoundSessionEmitter(collector, repo))
    }

    private class RoundSessionEmitter(
        private val collector: FlowCollector<RoundSession?>,
        private val repo: PlayDataRepoImpl
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // The empty string stands for no saved session and maps to null. Text Gson cannot
            // parse throws instead of emitting.
            val roundSession = if (value.isEmpty()) null else repo.gsonInstance.fromJson(value, RoundSession::class.java)
            collector.emit(roundSession)
        }
    }
}
