/*
 * Used by unregister on success: wipes the registration preferences, drops the in-memory model,
 * clears the stored one when a context is set and resets isUnregistering before onSuccess runs.
 */
package app.push

class UnregisterSuccessHandler(
    private val registrar: PnpRegistrar,
    private val onSuccess: (() -> Unit)?
) : ((Any?) -> Unit) {
    override fun invoke(t: Any?) {
        PnpRegistrar.clearRegistration(registrar)
        registrar.registrationCache = null
        registrar.context?.let { RegistrationCache.clearCache(it) }
        registrar.logger.debug("${Thread.currentThread()} : Unregistered from PNP.")
        registrar.isUnregistering = false

        onSuccess?.invoke()
    }
}
