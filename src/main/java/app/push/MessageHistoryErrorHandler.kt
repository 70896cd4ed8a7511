/*
 * Error callback that does nothing for a null error and otherwise hands the exception and the
 * error callback to PushManagerImpl.handleUnregisterError.
 */
package app.push

import app.push2.HistoryRecord

internal class MessageHistoryErrorHandler(
    private val owner: PushManagerImpl,
    private val onError: ((Exception) -> Unit)?,
    private val onSuccess: ((List<HistoryRecord>) -> Unit)?
) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        error?.let {
            FetchAllHistoryWithTokenHandler(owner, onSuccess, onError)
            PushManagerImpl.handleUnregisterError(it, onError)
        }
    }
}
