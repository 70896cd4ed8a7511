/*
 * Fetches leaderboard rankings for the session's match and dispatches each emitted ranking: a null
 * ranking or player list goes to the failure routine, any other to LeaderboardRoundRoutine with
 * the user's loaded round.
 */
package jp.co.valvilio.golf.playersapp.watch

import app.apiflow.fetchLeaderboardRanks
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.session.RoundSession

data class LeaderboardRequestRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
) {
    suspend operator fun invoke() {
        val round = LogicHelper.loadRoundForUser(handler.context)?.first
        // A null matchId ends the call before any fetch, though the round is already loaded.
        val id = request.matchId ?: return
        channelFlow { fetchLeaderboardRanks(handler.context, id) }.collect { ranking ->
            val scope = CoroutineScope(Dispatchers.IO)
            // Each branch launches on a new IO scope that invoke never joins, so it can return
            // before the routine finishes.
            if (ranking == null || ranking.players == null) {
                scope.launch { LeaderboardFailureRoutine(handler, request).invoke() }
            } else {
                scope.launch { LeaderboardRoundRoutine(handler, round, ranking).invoke() }
            }
        }
    }
}
