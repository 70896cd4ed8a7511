/*
 * Builds the POST that marks pushed-history entries read when isReadUnread is true and unread when
 * it is false, with the path chosen by that flag and the environment. Optional filters go into the
 * form body and are skipped when null.
 */
package pnp.client

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SetHistoryStatusRequest(
    pnpClient: PnpClient,
    requestId: String?,
    isReadUnread: Boolean,
    filter: String?,
    startDate: Date?,
    endDate: Date?
) : PnpBaseRequest("POST", pnpClient) {

    init {
        if (pnpClient.environment == "rae") {
            addPath(
                if (isReadUnread) "engine/api/PNP/SetHistoryStatusRead/20181029"
                else "engine/api/PNP/SetHistoryStatusUnread/20181029"
            )
        } else {
            // Outside rae the member type's type value sits between pnp/ and the status path.
            val pathWithMember = if (isReadUnread)
                "pnp/" + pnpClient.memberType.type + "/set-pushhistory-status/api/history/status/read"
            else "pnp/" + pnpClient.memberType.type + "/set-pushhistory-status/api/history/status/unread"
            addPath(pathWithMember)
        }
        pnpClient.userId?.let { addFormParam("userid", it) }
        requestId?.let { addFormParam("requestId", it) }
        filter?.let { addFormParam("pushtype", it) }
        if (startDate != null) {
            // Formatted as in PushHistoryRequest but sent as form fields, so a date at the epoch
            // becomes 1970-01-01T00:00:00Z.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            df.timeZone = TimeZone.getTimeZone("UTC")
            addFormParam("registerDateStart", df.format(startDate))
        }
        if (endDate != null) {
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            df.timeZone = TimeZone.getTimeZone("UTC")
            addFormParam("registerDateEnd", df.format(endDate))
        }
    }

}
