/*
 * Error callback for PNP registration: it logs the failure, clears the registrar's isRegistering
 * flag and notifies the caller, then requests a new FCM token if the stored one is missing or
 * blank.
 */
package app.push

internal class PnpRegisterErrorHandler(
    private val registrar: PnpRegistrar,
    private val onError: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        registrar.logger.error(exception, "Failed to register device at PNP.")
        registrar.isRegistering = false
        onError?.invoke(exception)

        // fetch a new FCM token if none is stored
        if (registrar.getStringPref("fcm.current_token")
                ?.isBlank() != false
        ) {
            registrar.fetchToken()
        }
    }
}
