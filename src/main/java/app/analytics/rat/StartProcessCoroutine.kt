package app.analytics.rat

import com.valvilio.tech.mobile.analytics.Event

internal class StartProcessCoroutine(
    private val trackers: ArrayList<EventHandler>,
    private val event: Event,
    private val processingContext: UserMetaData
) {
    /** @return whether any tracker was successful in processing the event. */
    fun invoke(): Boolean {
        var result = false
        // Every tracker receives the event; success of one does not stop the others.
        trackers.forEach {
            if (it.handleEvent(event, processingContext)) {
                result = true
            }
        }
        return result
    }
}
