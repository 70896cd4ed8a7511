package app.wear.capability

import app.wear.callback.RequestCallback

/**
 * A message for the watch: its [type], the JSON [message], and, for a request that waits for a
 * result, the [resultHandler] and how long it waits ([timeout] milliseconds).
 */
data class WearRequest(
    val type: MessageType,
    val timeout: Long,
    val message: String,
    val resultHandler: RequestCallback?
)
