/*
 * Declares per-user storage of round data as strings: sessions keyed by user only, scores and
 * config keyed by round and user, each read back as a flow.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow

interface PlayDataStore {
    suspend fun saveRoundSession(userId: String, session: String)
    fun getRoundSession(userId: String): Flow<String>

    suspend fun saveRoundScores(userId: String, roundId: String, scores: String)
    fun getRoundScores(userId: String, roundId: String): Flow<String>

    suspend fun saveRoundConfig(userId: String, roundId: String, config: String)
    fun getRoundConfig(userId: String, roundId: String): Flow<String>
}
