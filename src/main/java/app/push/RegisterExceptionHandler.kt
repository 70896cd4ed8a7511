package app.push

class RegisterExceptionHandler(
    private val registrar: PushManagerImpl,
    private val onError: ((Exception) -> Unit)?,
    private val onToken: ((String) -> Unit)?
) : ((Any) -> Unit) {
    override fun invoke(t: Any) {
        val exception = t as Exception
        // The token handler is created but never passed on.
        TokenReceivedHandler(registrar, onToken, onError)
        PushManagerImpl.handleUnregisterError(exception, onError)
    }
}
