/*
 * Receives the outcome of an automatic unregistration. On success it logs and calls e(false) on
 * pushManager.i when present. A failure carrying an exception goes to handleUnregisterError with
 * no handler, and a failure with a null exception is dropped.
 */
package app.push

/** Handles the result of an automatic unregistration */
class AutoUnregisterCallback(
    private val pushManager: PushManagerImpl
) : (Boolean, Exception?) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        exception: Exception?
    ) {
        if (isSuccess) {
            pushManager.logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Unregistered")
            pushManager.i?.e(false)
        } else if (exception != null) {
            RetryUnregisterCallback(pushManager, exception)
            PushManagerImpl.handleUnregisterError(exception, null)
        }
    }
}
