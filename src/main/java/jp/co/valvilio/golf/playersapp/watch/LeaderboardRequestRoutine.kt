package jp.co.valvilio.golf.playersapp.watch

import app.apiflow.LeaderboardRanksFlow
import app.common.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.RoundSession

data class LeaderboardRequestRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
) {
    suspend operator fun invoke() {
        val round = LogicHelper.getRoundAndRoundIDForDataSync(handler.context)?.first
        // Without a session id no leaderboard can be requested and the watch gets no reply.
        val id = request.id ?: return
        NetworkUtils.buildFlow(LeaderboardRanksFlow(handler.context, id)).collect { ranking ->
            val scope = CoroutineScope(Dispatchers.IO)
            if (ranking == null || ranking.players == null) {
                scope.launch { LeaderboardFailureRoutine(handler, request).invoke() }
            } else {
                scope.launch { LeaderboardRoundRoutine(handler, round, ranking).invoke() }
            }
        }
    }
}
