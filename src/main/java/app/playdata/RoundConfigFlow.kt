/*
 * Decodes a flow of stored JSON strings into RoundConfig values, one output per upstream string,
 * using the repository's Gson. A new emitter is made for each collection and passes each result
 * straight to the downstream collector.
 */
package app.playdata

import app.model.config.RoundConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * i: String, o: RoundConfig?
 */
class RoundConfigFlow(
    private val upstream: Flow<String>,
    private val repo: PlayDataRepoImpl
) : Flow<RoundConfig?> {

    override suspend fun collect(collector: FlowCollector<RoundConfig?>) {
        upstream.collect(RoundConfigEmitter(collector, repo))
    }

    private class RoundConfigEmitter(
        private val collector: FlowCollector<RoundConfig?>,
        private val repo: PlayDataRepoImpl
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Empty text means nothing is stored and becomes null. Other text that is not valid
            // RoundConfig JSON makes Gson throw, which fails the collection.
            val roundConfig = if (value.isEmpty()) null else repo.gsonInstance.fromJson(value, RoundConfig::class.java)
            collector.emit(roundConfig)
        }
    }
}
