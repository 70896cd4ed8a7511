/*
 * Finds the signed-in user's round session by reading the first profile from UserRepo, then that
 * user's first RoundSession from PlayDataRepo. It classifies the session by whether it names a
 * round.
 */
package session

import app.playdata.PlayDataRepo
import app.playdata.UserRepo
import kotlinx.coroutines.flow.firstOrNull
import app.model.session.RoundSession

class GetOngoingRoundSession(
    private val userRepo: UserRepo,
    private val playDataRepo: PlayDataRepo,
) {
    suspend operator fun invoke(): SessionResult {
        val userFlow = userRepo.getUser()
        // A missing user and a missing session both give NoSession, so callers cannot tell them
        // apart.
        val userProfile = userFlow.firstOrNull() ?: return SessionResult.NoSession
        
        val roundSessionFlow = playDataRepo.getRoundSession(userProfile.userId)
        val roundSession = roundSessionFlow.firstOrNull() ?: return SessionResult.NoSession
        
        // A null roundId and an empty one both count as no round.
        return if (roundSession.roundId.isNullOrEmpty()) {
            SessionResult.WithoutRound(roundSession)
        } else {
            SessionResult.WithRound(roundSession)
        }
    }

    sealed class SessionResult {
        object NoSession : SessionResult()
        data class WithRound(val roundSession: RoundSession) : SessionResult()
        data class WithoutRound(val roundSession: RoundSession) : SessionResult()
    }
}
