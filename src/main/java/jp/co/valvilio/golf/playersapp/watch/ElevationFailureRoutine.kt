package jp.co.valvilio.golf.playersapp.watch

import apiresult.ApiResult
import apiresult.ApiStatus
import app.common.NetworkUtils
import session.RoundSession

/**
 * Reports a failed elevation request back to the watch for the given session, always with an
 * API_FAILED status and no payload.
 */
data class ElevationFailureRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
) {
    suspend operator fun invoke() {
        val status = ApiResult(ApiStatus.API_FAILED, null)
        NetworkUtils.collectFlow(handler.wearRepository.sendErrorMessage(request, status))
    }
}
