/*
 * Writes a round's session, config and scores to PlayDataRepo under the session player's user id,
 * one suspending save after another.
 */
package app.localsave

import app.model.config.RoundConfig
import app.model.session.RoundSession
import app.playdata.PlayDataRepo
import scorecard2.RoundScores

/**
 * Saves the state of a round on the phone: the session under its player's id, and the config and
 * scores, when given, under their own round ids. Nothing is saved for a session without a player.
 */
class RoundSyncUseCase(private val playDataRepo: PlayDataRepo) {

    suspend operator fun invoke(session: RoundSession, config: RoundConfig?, scores: RoundScores?) {
        val userId = session.playerProfile?.userId ?: return
        playDataRepo.saveRoundSession(userId, session)
        // A config without a round id is not saved, even when it is given.
        config?.roundId?.let { roundId -> playDataRepo.saveRoundConfig(userId, roundId, config) }
        // Scores are keyed by their own roundId, which is not compared with the config's.
        scores?.let { playDataRepo.saveRoundScores(userId, it.roundId, it) }
    }

    /** Same as invoke; the watch request handler saves what the watch sent with it. */
    suspend fun syncSession(session: RoundSession, config: RoundConfig?, scores: RoundScores?) =
        invoke(session, config, scores)
}
