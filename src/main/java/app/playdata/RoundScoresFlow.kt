/*
 * Turns each stored JSON string from upstream into a RoundScores value, or null, using
 * PlayDataRepoImpl's Gson. Decoding happens inside emit, so it runs once per upstream string in
 * the collector's coroutine.
 */
package app.playdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import scorecard2.RoundScores

/**
 * i: String, o: RoundScores?
 */
class RoundScoresFlow(
    private val upstream: Flow<String>,
    private val repo: PlayDataRepoImpl
) : Flow<RoundScores?> {

    override suspend fun collect(collector: FlowCollector<RoundScores?>) {
        upstream.collect(RoundScoresEmitter(collector, repo))
    }

    private class RoundScoresEmitter(
        val collector: FlowCollector<RoundScores?>,
        val repo: PlayDataRepoImpl
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Empty text skips Gson and emits null. Malformed JSON throws from fromJson and ends
            // the collection with that error.
            val roundScores = if (value.isEmpty()) null else repo.gsonInstance.fromJson(value, RoundScores::class.java)
            collector.emit(roundScores)
        }
    }

}
