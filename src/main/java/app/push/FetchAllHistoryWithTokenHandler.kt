/*
 * Token callback that ignores a null token and otherwise registers it through the owner, with
 * every page, size, deep-link and date filter null, passing both history callbacks on.
 */
package app.push

import app.push2.HistoryRecord

internal class FetchAllHistoryWithTokenHandler(
    private val owner: PushManagerImpl,
    private val onSuccess: ((List<HistoryRecord>) -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(refreshedToken: String?) {
        refreshedToken?.let {
            owner.registerWithDetails(it, null, null, null, null, null, onSuccess, onError)
        }
    }
}
