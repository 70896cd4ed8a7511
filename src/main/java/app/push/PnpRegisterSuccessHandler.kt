/*
 * Success callback for PNP registration: it saves the result through PnpRegistrar.saveRegistration
 * with a null user id, logs the thread, clears isRegistering and passes the result on.
 */
package app.push

internal class PnpRegisterSuccessHandler(
    private val registrar: PnpRegistrar,
    private val onSuccess: ((String) -> Unit)?
) : (String) -> Unit {
    private val userId: String? = null

    override fun invoke(result: String) {
        PnpRegistrar.saveRegistration(registrar, result, userId)

        registrar.logger.debug("${Thread.currentThread()} : Device has registered at PNP.")
        registrar.isRegistering = false
        onSuccess?.invoke(result)
    }
}
