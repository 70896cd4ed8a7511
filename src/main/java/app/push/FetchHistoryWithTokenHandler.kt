/*
 * Token callback that holds a history query's page, size, deep link and date range, and passes
 * them with a non-null token to the owner's registerWithDetails.
 */
package app.push

import app.push2.HistoryRecord
import java.util.Date

internal class FetchHistoryWithTokenHandler(
    private val owner: PushManagerImpl,
    private val page: Int?,
    private val size: Int?,
    private val deepLink: String?,
    private val startDate: Date?,
    private val endDate: Date?,
    private val onSuccess: ((List<HistoryRecord>) -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(refreshedToken: String?) {
        // With a null token neither callback is invoked, so the caller gets no result and no
        // error.
        refreshedToken?.let {
            owner.registerWithDetails(
                it,
                page,
                size,
                deepLink,
                startDate,
                endDate,
                onSuccess,
                onError
            )
        }
    }
}
