/*
 * Calls wearRepo.requestElevation for the given session and suspends until the returned flow
 * completes.
 */
package jp.co.valvilio.golf.playersapp.watch

import kotlinx.coroutines.flow.collect
import app.model.session.RoundSession

data class ElevationSuccessRoutine(
    val handler: WatchRequestHandler,
    val request: RoundSession,
) {
    suspend operator fun invoke() {
        handler.wearRepo.requestElevation(request).collect()
    }
}
