package bundle

import app.model.session.RoundSession
import golf.round.RoundConfig
import scorecard2.RoundScores

/**
 * What a message to or from the watch carries about the round: the session, the round's
 * configuration and its scores, as of [timestamp].
 */
data class RoundBundle(
    val timestamp: Long,
    val session: RoundSession?,
    val config: RoundConfig?,
    val scores: RoundScores?
)
