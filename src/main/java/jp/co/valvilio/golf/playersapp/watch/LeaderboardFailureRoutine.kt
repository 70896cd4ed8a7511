/*
 * Runs when a leaderboard ranking or its player list is null: sends an API_FAILED error for the
 * session via wearRepo and waits for that flow.
 */
package jp.co.valvilio.golf.playersapp.watch

import app.wear.model.WearError as ApiResult
import app.wear.model.WearErrorType as ApiStatus
import kotlinx.coroutines.flow.collect
import app.model.session.RoundSession

data class LeaderboardFailureRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
) {
    suspend operator fun invoke() {
        val status = ApiResult(ApiStatus.API_FAILED, null)
        handler.wearRepo.sendErrorMessage(request, status).collect()
    }
}
