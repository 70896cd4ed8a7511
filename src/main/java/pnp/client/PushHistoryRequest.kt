/*
 * Builds the GET call that fetches pushed history and, through a second constructor, the POST that
 * unregisters the device. Each constructor first chooses a path by environment. Outside rae, the
 * member type's type value is placed inside the path. Each constructor then adds its own
 * parameters after the credentials that the base class already set.
 */
package pnp.client

import app.push2.NotificationSchedule
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

class PushHistoryRequest : PnpBaseRequest {

    internal constructor(pnpClient: PnpClient, schedule: NotificationSchedule) : super("GET", pnpClient) {
        if (pnpClient.environment == "rae") {
            addPath("engine/api/PNP/GetPushedHistory/20181029")
        } else {
            addPath("pnp/" + pnpClient.memberType.type + "/check-pushed-history/api/history/client")
        }
        pnpClient.userId?.let { addQueryParam("userid", it) }
        // Each schedule field is sent only when set: sequence goes out as limit, count as paging
        // and label as pushtype.
        if (schedule.sequence != null) {
            addQueryParam("limit", schedule.sequence)
        }
        if (schedule.count != null) {
            addQueryParam("paging", schedule.count)
        }
        if (schedule.label != null) {
            addQueryParam("pushtype", schedule.label)
        }
        if (schedule.startDate != null) {
            // Dates are written in UTC with an X zone pattern, so the epoch instant becomes
            // 1970-01-01T00:00:00Z.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            df.timeZone = TimeZone.getTimeZone("UTC")
            addQueryParam("registerDateStart", df.format(schedule.startDate))
        }
        if (schedule.endDate != null) {
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            df.timeZone = TimeZone.getTimeZone("UTC")
            addQueryParam("registerDateEnd", df.format(schedule.endDate))
        }
    }

    // Device unregistration request.
    internal constructor(pnpClient: PnpClient) : super("POST", pnpClient) {
        if (pnpClient.environment == "rae") {
            addPath("engine/api/PNPAndroid/UnregisterDevice/20160301")
        } else {
            addPath("pnp/" + pnpClient.memberType.type + "/unregister-android/api/unregister/android")
        }
    }
}
