/*
 * On a non-null token, stores it in the registrar, logs the saved exception as a warning and
 * restarts automatic unregistration with a fresh AutoUnregisterCallback; a null token does
 * nothing.
 */
package app.push

/** Stores the new token and retries the automatic unregistration */
class RetryUnregisterCallback(
    private val pushManager: PushManagerImpl,
    val exception: Exception
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token != null) {
            pushManager.registrar.updateToken(token)
            pushManager.logger.warn(exception, "Retrying Auto unregister ...")
            pushManager.registrar.autoUnregister(AutoUnregisterCallback(pushManager))
        }
    }
}
