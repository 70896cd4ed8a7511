/*
 * Fetches the scorecard of the player's current round. GetOngoingRoundSession supplies the
 * session, and only a session with a round leads to reading the first RoundScores PlayDataRepo
 * emits for that user and round.
 */
package session

import app.playdata.PlayDataRepo
import kotlinx.coroutines.flow.firstOrNull
import scorecard2.RoundScores

class GetOngoingRoundScores(
    private val sessionUseCase: GetOngoingRoundSession,
    private val playDataRepo: PlayDataRepo
) {
    suspend operator fun invoke(): ScoresResult {
        val sessionResult = sessionUseCase()
        return when (sessionResult) {
            GetOngoingRoundSession.SessionResult.NoSession -> ScoresResult.NoScores
            is GetOngoingRoundSession.SessionResult.WithoutRound -> ScoresResult.NoScores
            is GetOngoingRoundSession.SessionResult.WithRound -> {
                val roundSession = sessionResult.roundSession
                // WithRound guarantees a non-empty roundId. A null playerProfile would throw on
                // the next line.
                val roundId = roundSession.roundId!!
                val userId = roundSession.playerProfile!!.userId
                
                val scoresFlow = playDataRepo.getRoundScores(userId, roundId)
                // Only the first emission is read; a flow that completes without one gives null.
                val roundScores = scoresFlow.firstOrNull()
                
                // NoScores only comes from a missing session or round. Once a round exists, the
                // result is always WithScores.
                when (roundScores) {
                    // No stored scores yet: start from an empty scorecard for this round
                    null -> ScoresResult.WithScores(RoundScores(roundId, mutableListOf(), mutableMapOf()))
                    else -> ScoresResult.WithScores(roundScores)
                }
            }
        }
    }

    sealed class ScoresResult {
        data class WithScores(val roundScores: RoundScores) : ScoresResult()
        object NoScores : ScoresResult()
    }
}
