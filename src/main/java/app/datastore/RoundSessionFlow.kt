/*
 * Maps each Preferences snapshot of the play store to one user's session string, emitting an empty
 * string while none is saved; every store update, even to other keys, emits again.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoundSessionFlow(
    private val upstream: Flow<Preferences>,
    private val userId: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect { emit ->
            val value = emit[stringPreferencesKey("round_session_for_$userId")] ?: ""
            collector.emit(value)
        }
    }
}
