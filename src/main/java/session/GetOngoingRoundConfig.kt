/*
 * Looks up the stored config of the player's current round. GetOngoingRoundSession supplies the
 * session, and only a session with a round leads to reading the first config PlayDataRepo emits
 * for that user and round.
 */
package session

import app.playdata.PlayDataRepo
import kotlinx.coroutines.flow.firstOrNull
import app.model.config.RoundConfig

class GetOngoingRoundConfig(
    private val sessionUseCase: GetOngoingRoundSession,
    private val playDataRepo: PlayDataRepo
) {
    suspend operator fun invoke(): ConfigResult {
        val sessionResult = sessionUseCase()
        return when (sessionResult) {
            GetOngoingRoundSession.SessionResult.NoSession -> ConfigResult.NoConfig
            is GetOngoingRoundSession.SessionResult.WithoutRound -> ConfigResult.NoConfig
            is GetOngoingRoundSession.SessionResult.WithRound -> {
                val roundSession = sessionResult.roundSession
                // WithRound is only built for a non-empty roundId, so this assertion holds.
                // playerProfile gets no such check and throws if null.
                val roundId = roundSession.roundId!!
                val userId = roundSession.playerProfile!!.userId
                
                val configFlow = playDataRepo.getRoundConfig(userId, roundId)
                // Takes one emission; an empty flow yields null, hence NoConfig.
                val roundConfig = configFlow.firstOrNull()
                
                when (roundConfig) {
                    null -> ConfigResult.NoConfig
                    else -> ConfigResult.WithConfig(roundConfig)
                }
            }
        }
    }

    sealed class ConfigResult {
        data class WithConfig(val roundConfig: RoundConfig) : ConfigResult()
        object NoConfig : ConfigResult()
    }
}
