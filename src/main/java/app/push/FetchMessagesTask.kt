/*
 * Sends one history status request through a client built from the registrar's HTTP client, the
 * device id and the token. It returns null once the response passes the error check.
 */
package app.push

import java.util.Date
import java.util.concurrent.Callable
import org.json.JSONObject
import pnp.client.PnpResponseChecker
import pnp.client.SetHistoryStatusRequest

/**
 * Marks pushed history as read: the entry [requestId], or every entry (optionally only of
 * [pushType] and registered between [startDate] and [endDate]) when it is null.
 */
internal class FetchMessagesTask(
    private val registrar: PnpRegistrar,
    private val requestId: String?,
    private val token: String,
    private val pushType: String?,
    private val startDate: Date?,
    private val endDate: Date?
) : Callable<Void?> {
    override fun call(): Void? {
        val client = registrar.createRequest(registrar.httpClient, registrar.getDeviceId(), token, null)
        val response = client.execute(
            SetHistoryStatusRequest(client, requestId, true, pushType, startDate, endDate)
        )
        // A missing response or body is parsed as "{}" so that JSONObject always gets text. A body
        // that is not JSON makes the JSONObject constructor throw.
        PnpResponseChecker.checkError(JSONObject(response?.body?.string() ?: "{}"))
        return null
    }
}
