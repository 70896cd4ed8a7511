package app.push

class TokenReceivedHandler(
    private val registrar: RegistrationClient,
    private val onToken: ((String) -> Unit),
    private val onError: ((Exception) -> Unit)
) : ((Any?) -> Unit) {
    override fun invoke(t: Any?) {
        val token = t as String?
        // if a token is present, register it
        token?.also { registrar.register(it, onToken, onError) }
    }
}
