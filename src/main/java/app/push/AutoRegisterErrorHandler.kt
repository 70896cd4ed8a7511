/*
 * Error callback for automatic registration: it logs the failure, requests a new FCM token if the
 * stored one is missing or blank, then reports callback(false, exception).
 */
package app.push

internal class AutoRegisterErrorHandler(
    private val registrar: PnpRegistrar,
    private val callback: (Boolean, Exception?) -> Unit
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        registrar.logger.error(exception, "Auto register failed.")
        // fetch a new FCM token if none is stored
        if (registrar.getStringPref("fcm.current_token")
                ?.isBlank() != false
        ) {
            registrar.fetchToken()
        }
        callback(false, exception)
    }
}
