package app.analytics.rat

/**
 * Takes event payloads for delivery to RAT.
 */
internal interface EventSink {
    /** Queues the payload. */
    fun send(data: String?)

    /** Delivers the queued payloads after the delay of [strategy]. */
    fun flush(strategy: DeliveryStrategy)
}
