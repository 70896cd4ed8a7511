package app.push

/**
 * Passes a failure of a request on to [request] together with the error callback.
 *
 * @property request receives the exception.
 * @property onSuccess is success callback specified by developer.
 * @property onError is error callback specified by developer.
 */
internal class FailureHandler(
    private val request: PushManagerImpl,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : (Exception?) -> Unit {

    /**
     * @param exception the failure; nothing is done when it is null.
     */
    override fun invoke(exception: Exception?) {
        // A null exception is ignored. Only onError reaches the request manager, and onSuccess is
        // never called from here.
        exception?.let {
            val tokenResultHandler = TokenResultHandler(request, onSuccess, onError)
            PushManagerImpl.handleUnregisterError(it, onError)
        }
    }
}
