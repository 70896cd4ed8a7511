package app.telemetry

import app.analytics.rat.EventSink

/**
 * On any error, marks the buffer not ready and flushes the sink with the buffer's shared marker;
 * the error itself is unused.
 */
internal class FlushFailureAction(
    private val owner: EventBuffer,
    private val eventSink: EventSink) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        owner.ready.set(false)
        eventSink.flush(
            EventBuffer.flushMarker
        )
    }
}
