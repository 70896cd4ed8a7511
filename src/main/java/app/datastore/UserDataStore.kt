/*
 * Declares storage of the current user as a single string, read as a flow.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    val user: Flow<String>
    suspend fun saveUser(user: String)
}
