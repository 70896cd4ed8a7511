/*
 * Drains the buffer's pending events into the sink after marking the buffer not ready and flushing
 * the shared marker.
 */
package app.telemetry

import app.analytics.rat.EventSink
import java.net.HttpCookie

internal class FlushPendingEventsAction(
    private val owner: EventBuffer,
    private val eventSink: EventSink
) : (HttpCookie?) -> Unit {
    /**
     * Holding the pendingEvents lock keeps other users of it out while events are sent and
     * cleared; the token is unused.
     */
    override fun invoke(token: HttpCookie?) = synchronized(owner.pendingEvents) {
        val events = owner.pendingEvents
        owner.ready.set(false)
        eventSink.flush(EventBuffer.flushMarker)
        try {
            events.forEach(eventSink::send)
        } catch (e: Exception) {
            EventBuffer.logger.error(
                e, "\ud83d\udca5 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team https://wiki.example/analytics-sdk",
                events.size
            )
        }
        // Clearing also runs after a send failure, so events not yet sent are dropped, matching
        // the logged count.
        events.clear()
    }
}
