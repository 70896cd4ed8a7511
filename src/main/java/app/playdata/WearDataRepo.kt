/*
 * Declares the round operations sent between this device and the other one: each takes the round
 * session, some also config, scores or an error, and returns a Flow of Resource holding a
 * RoundBundle.
 */
package app.playdata

import kotlinx.coroutines.flow.Flow
import app.model.config.RoundConfig
import app.model.session.RoundSession
import scorecard2.RoundScores
import app.resource.Resource
import app.wear.model.RoundBundle
import app.wear.model.WearError

interface WearDataRepo {
    fun requestElevation(roundSession: RoundSession): Flow<Resource<RoundBundle>>
    fun requestLeaderboardRanks(roundSession: RoundSession?, roundScores: RoundScores?): Flow<Resource<RoundBundle>>
    fun updateRound(
        roundSession: RoundSession,
        roundConfig: RoundConfig?,
        roundScores: RoundScores?,
    ): Flow<Resource<RoundBundle>>

    fun updateNavigation(roundSession: RoundSession?): Flow<Resource<RoundBundle>>
    fun sendErrorMessage(roundSession: RoundSession, error: WearError?): Flow<Resource<RoundBundle>>
    fun syncSession(roundSession: RoundSession): Flow<Resource<RoundBundle>>
    fun updateScore(
        roundSession: RoundSession?,
        roundConfig: RoundConfig?,
        roundScores: RoundScores?,
    ): Flow<Resource<RoundBundle>>

    /**
     * In WearDataRepoImpl this is the only operation that waits for a reply, with a 1000 ms
     * timeout.
     */
    fun checkConnection(roundSession: RoundSession): Flow<Resource<RoundBundle>>
}
