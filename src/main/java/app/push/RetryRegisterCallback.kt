/*
 * On a non-null token, stores it through updateToken, logs the original error and reruns
 * autoRegister, while a null token does nothing.
 */
package app.push

internal class RetryRegisterCallback(
    private val registrar: PushManagerImpl,
    private val error: Exception
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        token?.let {
            registrar.registrar.updateToken(token)
            registrar.logger.debug(error, "Retrying Auto register ...")
            registrar.autoRegister()
        }
    }
}
