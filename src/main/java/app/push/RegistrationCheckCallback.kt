/*
 * Cookie listener that runs the registrar's registration check on TaskExecutor with the received
 * Rp cookie, which may be null, logging success at debug level and failures as errors.
 */
package app.push

class RegistrationCheckCallback(private val registrar: PnpRegistrar) : PushHost.RpCookieListener {
    override fun onCookie(rpCookie: String?) {
        TaskExecutor.submitTask(
            { registrar.checkRegistration(rpCookie) },
            { registrar.logger.debug("Successfully checked device registration") },
            { exception -> registrar.logger.error(exception, "Error while checking registration") }
        )
    }
}
