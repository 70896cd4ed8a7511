package app.analytics.rat

import app.runnable.CountRunnable

internal class SendSuccessCallback(
    private val strategyOwner: EventSinkFactory,
    private val dataSize: Int
) : (lj.e0_2) -> Unit {
    override fun invoke(response: lj.e0_2) {
        // A response for which d() is false is treated as a failure and resets retryCount and
        // sending like SendFailureCallback.
        if (response.d()) {
            strategyOwner.executor.submit(
                CountRunnable(
                    dataSize,
                    1,
                    strategyOwner
                )
            )
        } else {
            strategyOwner.logger.debug("Failed to deliver %d events to RAT", dataSize)
            strategyOwner.retryCount.set(-1)
            strategyOwner.sending.set(false)
        }
    }
}
