package app.push

/**
 * Passes a received token on to [request] together with the callbacks.
 *
 * @property request receives the token.
 * @property onSuccess is success callback specified by developer.
 * @property onError is error callback specified by developer.
 */
internal class TokenResultHandler(
    private val request: PushManagerImpl,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : (String?) -> Unit {

    /**
     * @param tokenResult the received token; nothing is done when it is null.
     */
    override fun invoke(tokenResult: String?) {
        // A null token is dropped without calling onSuccess or onError, so the caller gets no
        // signal for it.
        tokenResult?.let {
            request.m(it, onSuccess, onError)
        }
    }
}
