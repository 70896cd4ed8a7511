/*
 * Requests one page of pushed history and turns the response into a list of HistoryRecord. The
 * client is built the same way as in FetchMessagesTask, from the registrar's HTTP client, the
 * device id and the token.
 */
package app.push

import app.push2.GetPushedHistoryResult
import app.push2.HistoryRecord
import app.push2.NotificationSchedule
import java.util.Date
import java.util.concurrent.Callable
import org.json.JSONObject
import pnp.client.PnpResponseChecker
import pnp.client.PushHistoryRequest

/**
 * Fetches the pushed history of this device: [limit] entries per page, page [paging], optionally
 * only of [pushType] and registered between [startDate] and [endDate].
 */
internal class FetchPageTask(
    private val registrar: PnpRegistrar,
    private val token: String,
    private val limit: Int?,
    private val paging: Int?,
    private val pushType: String?,
    private val startDate: Date?,
    private val endDate: Date?
) : Callable<List<HistoryRecord>> {
    override fun call(): List<HistoryRecord> {
        val client = registrar.createRequest(registrar.httpClient, registrar.getDeviceId(), token, null)
        val response = client.execute(
            PushHistoryRequest(client, NotificationSchedule(limit, paging, pushType, startDate, endDate))
        )
        // A null response or body is treated as "{}", so the error check and the parsing still
        // run, on an empty object.
        val json = JSONObject(response?.body?.string() ?: "{}")
        PnpResponseChecker.checkError(json)
        // toList copies the history into a new list, so the caller gets a list of its own.
        return GetPushedHistoryResult(json).history.toList()
    }
}
