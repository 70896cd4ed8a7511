/*
 * Declares storage for a user's round session and for the config and scores of each round. Reads
 * return flows that emit decoded values. Writes are suspending saves keyed by user id, plus round
 * id for config and scores.
 */
package app.playdata

import app.model.config.RoundConfig
import app.model.session.RoundSession
import scorecard2.RoundScores
import kotlinx.coroutines.flow.Flow

interface PlayDataRepo {

    fun getRoundSession(userId: String): RoundSessionFlow

    /**
     * Takes no user id, so the implementation must pick the player itself.
     */
    suspend fun getOrCreateRoundSession(): Flow<RoundSession>

    suspend fun saveRoundSession(userId: String, roundSession: RoundSession)

    fun getRoundConfig(userId: String, roundId: String): RoundConfigFlow

    suspend fun saveRoundConfig(userId: String, roundId: String, roundConfig: RoundConfig)

    fun getRoundScores(userId: String, roundId: String): RoundScoresFlow

    suspend fun saveRoundScores(userId: String, roundId: String, roundScores: RoundScores)
}
