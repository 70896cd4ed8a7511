package app.analytics.rat

import app.runnable.CountRunnable

internal class SendSuccessCallback(
    private val strategyOwner: EventSinkFactory,
    private val dataSize: Int
) : (okhttp3.Response) -> Unit {
    override fun invoke(response: okhttp3.Response) {
        // A response for which isSuccessful is false is treated as a failure and resets retryCount and
        // sending like SendFailureCallback.
        if (response.isSuccessful) {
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
