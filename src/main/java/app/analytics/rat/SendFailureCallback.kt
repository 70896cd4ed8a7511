/*
 * Logs a failed RAT delivery with its event count, then resets the owner's retry counter to -1 and
 * clears its sending flag.
 */
package app.analytics.rat

internal class SendFailureCallback(
    private val strategyOwner: EventSinkFactory,
    private val dataSize: Int
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        strategyOwner.logger.error(error, "Failed to deliver %d events to RAT", dataSize)
        strategyOwner.retryCount.set(-1)
        strategyOwner.sending.set(false)
    }
}
