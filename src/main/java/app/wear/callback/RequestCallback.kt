/*
 * The result handler may suspend, while the error handler is a plain call that must return at
 * once.
 */
package app.wear.callback

import app.wear.capability.MessageType
import app.wear.model.WearError
import bundle.RoundBundle

/**
 * Receives the answer to a request sent to the watch. Each method returns true when it handled
 * the answer.
 */
interface RequestCallback {
    suspend fun onRequestResult(type: MessageType, bundle: RoundBundle): Boolean

    fun onRequestError(wearError: WearError): Boolean
}
