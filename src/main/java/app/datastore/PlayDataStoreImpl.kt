/*
 * Backs PlayDataStore with the play_datastore preferences file, storing each string under a key
 * made of a fixed prefix plus the ids. Each save suspends in edit until the write is committed.
 * Each getter wraps the store's data in a Flow class that rebuilds the same key, so the prefix and
 * id order must match on both sides.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

class PlayDataStoreImpl(private val context: Context) : PlayDataStore {

    override suspend fun saveRoundSession(
        userId: String,
        session: String
    ) {
        context.playDataStore.edit { sessions ->
            sessions[stringPreferencesKey("round_session_for_$userId")] = session
        }
    }

    override fun getRoundSession(userId: String): Flow<String> {
        return RoundSessionFlow(context.playDataStore.data, userId)
    }

    override suspend fun saveRoundScores(
        userId: String,
        roundId: String,
        scores: String
    ) {
        // The key puts roundId before userId, so round 7 for user u1 gives round_scores_for_7_u1,
        // the same key RoundScoresFlow builds.
        context.playDataStore.edit { scoresDoc ->
            scoresDoc[stringPreferencesKey("round_scores_for_${roundId}_${userId}")] = scores
        }
    }

    override fun getRoundScores(userId: String, roundId: String): Flow<String> {
        return RoundScoresFlow(context.playDataStore.data, roundId, userId)
    }

    override suspend fun saveRoundConfig(
        userId: String,
        roundId: String,
        config: String
    ) {
        context.playDataStore.edit { configDoc ->
            configDoc[stringPreferencesKey("round_config_for_${roundId}_${userId}")] = config
        }
    }

    override fun getRoundConfig(userId: String, roundId: String): Flow<String> {
        return RoundConfigFlow(context.playDataStore.data, roundId, userId)
    }
}
