/*
 * Maps each Preferences snapshot of the play store to one round and user's config string, emitting
 * an empty string while none is saved; every store update, even to other keys, emits again.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoundConfigFlow(
    private val upstream: Flow<Preferences>,
    private val roundId: String,
    private val userId: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect { emit ->
            val value = emit[stringPreferencesKey("round_config_for_${roundId}_${userId}")] ?: ""
            collector.emit(value)
        }
    }
}
