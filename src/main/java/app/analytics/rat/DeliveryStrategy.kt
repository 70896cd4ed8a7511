package app.analytics.rat

/**
 * How long the event sink waits before it delivers the queued events.
 */
abstract class DeliveryStrategy {
    /** The delay in seconds. */
    abstract fun e(): Int
}
