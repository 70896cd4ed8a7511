package app.push

internal class RetryRegisterCallback(
    private val registrar: ErrorDispatcher,
    private val error: Exception
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        token?.let {
            registrar.registrar.saveToken(token)
            registrar.logger.debug(error, "Retrying Auto register ...")
            registrar.autoRegister()
        }
    }
}
