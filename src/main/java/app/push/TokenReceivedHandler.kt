package app.push

class TokenReceivedHandler(
    private val registrar: PushManagerImpl,
    private val onToken: ((String) -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : ((Any?) -> Unit) {
    override fun invoke(t: Any?) {
        val token = t as String?
        // if a token is present, register it
        token?.also { registrar.k(it, onToken, onError) }
    }
}
