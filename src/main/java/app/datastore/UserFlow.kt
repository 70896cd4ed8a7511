/*
 * Turns each user-store snapshot into the current user string, or an empty string before any
 * saveUser, emitting again on every store update.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect { emit ->
            val value = emit[UserDataStoreImpl.CURRENT_USER_KEY] ?: ""
            collector.emit(value)
        }
    }
}
