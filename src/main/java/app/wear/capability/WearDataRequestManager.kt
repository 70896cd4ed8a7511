/*
 * Sits between the phone app and a watch: builds JSON request messages, sends them over the wear
 * transport, and routes the watch's replies to waiting callers and listeners. createRequest
 * numbers each request per session in the store and fills the payload by message type.
 * startRequest either queues score updates for the periodic sender, PendingRequestCollector, or
 * broadcasts at once, and it tracks at most one request that waits for a one-time result under a
 * timeout. onMessageReceived parses incoming JSON and offers it to that waiting request, then to
 * requestListener, then to the listener list. A comma-joined data item string holds the discarded
 * round ids, which the discard methods read and rewrite.
 */
package app.wear.capability

import android.content.Context
import app.wear.WearTransportHelper
import app.wear.dataItemStringFlow
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import golf.round.RoundConfig
import app.model.session.RoundSession
import scorecard2.RoundScores
import app.wear.model.WearError as ErrorInfo
import app.wear.model.WearErrorType as OppositeDeviceError
import bundle.RoundBundle
import app.wear.model.StoredRoundRecord
import app.model.session.RoundSession as ActiveSession
import scorecard2.RoundScores as LastScores
import app.wear.callback.RequestCallback as WearRequestListener
import app.wearmodel.AnalyticsLog
import app.watchlisteners.RoundDiscardListener
import app.watchlisteners.WatchCallback
import app.watchlisteners.WatchConnectionListener
import app.watchlisteners.WatchFilter
import app.watchlisteners.WatchListener

class WearDataRequestManager(
    context: Context,
    val gson: Gson,
    val wearConfig: WearTransportHelper
) {
    val dataStore = WearRequestStore(context)
    private val listeners = ArrayList<WearRequestListener>()
    /**
     * The one request that waits for a one-time result. startRequest sets it, and it is cleared
     * when its handler accepts a reply, when its timeout fires, or when a send fails.
     */
    private var activeRequest : WearRequest? = null

    /** The screen that answers the watch's requests. */
    var requestListener: WatchListener? = null
    /** The open screens, the newest last. */
    val activityListeners = mutableListOf<WatchFilter>()
    var analyticsListener: WatchCallback? = null
    var connectionListener: WatchConnectionListener? = null
    var roundDiscardListener: RoundDiscardListener? = null
    /** The watch app's analytics logs that wait to be tracked. */
    var pendingAnalyticsLogs = mutableListOf<AnalyticsLog>()

    private var activeSession: ActiveSession? = null
    private var lastScores: LastScores? = null

    private var watchItems = listOf<StoredRoundRecord>()

    /**
     * Holds only UPDATE_SCORE requests. They are added under synchronized(this), and
     * PendingRequestCollector swaps the list for an empty one under the same lock and sends only
     * the last entry, so a burst of score updates collapses to the newest.
     */
    var requestQueue = mutableListOf<WearRequest>()

    init {
        val listener = CapabilityListener(this)

        // Register a capability listener for the watch app capability
        val client = wearConfig.capabilityClient
        client.addListener(listener, "playersapp_watch_compat_watch_v1")

        val prevDataString =
            dataStore.storedRoundRecords()
        // Stored records are parsed from JSON and the discarded ones are dropped.
        watchItems = gson.fromJson(
            prevDataString, Array<StoredRoundRecord>::class.java
        ).filter { !it.isDiscarded() }.toMutableList()

        // Periodically send the latest queued request
        CoroutineScope(Dispatchers.IO).launch {
            // Each value that ticker(40L) emits runs one PendingRequestCollector.emit, which
            // drains requestQueue on the IO dispatcher.
            ticker(40L).collect(PendingRequestCollector(this@WearDataRequestManager))
        }
    }

    fun createRequest(
        type: MessageType,
        timeMills: Long,
        session: RoundSession?,
        roundConfig: RoundConfig?,
        roundScores: RoundScores?,
        resultHandler: WearRequestListener? = null,
        errorInfo: ErrorInfo? = null
    ): WearRequest {

        val current = System.currentTimeMillis()

        // A null session falls back to an empty id, so requests without a session share one
        // counter.
        val sessionId = session?.sessionId() ?: ""
        // Reads the last id for the session and adds one. For example, a stored 7 makes this
        // request "8", and 8 is saved before the message is built. Both store calls block the
        // calling thread.
        val requestId = runBlocking {
            dataStore.readRequestId(sessionId)
        } + 1

        runBlocking {
            dataStore.saveRequestId(sessionId, requestId)
        }

        val currentTimeMillis = System.currentTimeMillis()
        val root = JSONObject().apply {
            put("requestId", requestId.toString())
            put("type", type.toString())
            put("timestamp", currentTimeMillis)

            // If session is null create empty object
            val jsonSession = if (session == null) {
                JSONObject()
            } else {
                // When a roundConfig is given, its start time and course id are written into the
                // caller's session object before it is serialized.
                roundConfig?.let {
                    session.setStartTime(it.startTime())
                    session.setCourseId(it.course.courseId)
                }
                JSONObject(gson.toJson(session))
            }
            put("session", jsonSession)

            val dataRoot = JSONObject()

            // UPDATE_ROUND and REQUEST_SCORE_SUBMIT carry config and scores, UPDATE_SCORE and
            // RESULT_LEADERBOARD_RANKS carry scores only, and any other type sends an empty data
            // object. A null part yields null from toJsonObject, and org.json's put with a null
            // value leaves the key out.
            when (type) {

                MessageType.UPDATE_ROUND -> {
                    dataRoot.put("roundConfig", toJsonObject(roundConfig))
                    dataRoot.put("roundScores", toJsonObject(roundScores))
                }

                MessageType.UPDATE_SCORE -> {
                    dataRoot.put("roundScores", toJsonObject(roundScores))
                }

                MessageType.REQUEST_SCORE_SUBMIT -> {
                    dataRoot.put("roundConfig", toJsonObject(roundConfig))
                    dataRoot.put("roundScores", toJsonObject(roundScores))
                }

                MessageType.RESULT_LEADERBOARD_RANKS -> {
                    dataRoot.put("roundScores", toJsonObject(roundScores))
                }

                else -> {

                }
            }

            put("data", dataRoot)

            // The "error" object is added only when errorInfo is given, with the fields "name" and
            // "message".
            errorInfo?.let {
                val errorJson = JSONObject().apply {
                    put("name", it.type)
                    put("message", it.detail)
                }
                put("error", errorJson)
            }
        }

        return WearRequest(
            type,
            timeMills,
            root.toString(),
            resultHandler
        )
    }

    private fun toJsonObject(o: Any?): JSONObject? {
        return o?.let { JSONObject(gson.toJson(it)) }
    }

    // Checks whether the round is the last one discarded
    suspend fun isRoundLastDiscarded(roundId: String?) : Boolean {
        roundId ?: return false
        // Takes the current discarded-rounds string and splits it on commas, dropping empty parts.
        // For example, ",a,b" gives [a, b], so only "b" counts as last discarded.
        val currentList = discardedRoundsFlow().first()
            .split(",")
            .filter { it.isNotEmpty() }
        return roundId == currentList.lastOrNull()
    }

    suspend fun onMessageReceived(response: String): RoundBundle {
        val root = JSONObject(response)
        val type = root.optString("type")
        val timestamp = root.optLong("timestamp")

        val jsonSession = root.optJSONObject("session")?.toString()
        val jsonErrorInfo = root.optJSONObject("error")?.toString()
        val data = root.optJSONObject("data")
        val jsonRoundConfig = data?.optJSONObject("roundConfig")?.toString()
        val jsonRoundScores = data?.optJSONObject("roundScores")?.toString()
        // optString returns "" for a missing "type", and valueOf throws IllegalArgumentException
        // for any name that matches no constant, so the message is not routed.
        val dataType = MessageType.valueOf(type)
        // Gson returns null for a null JSON string, so any missing part becomes a null field in
        // the bundle.
        val session = gson.fromJson(jsonSession, RoundSession::class.java)
        val roundConfig = gson.fromJson(jsonRoundConfig, RoundConfig::class.java)
        val roundScores = gson.fromJson(jsonRoundScores, RoundScores::class.java)
        val errorInfo = gson.fromJson(jsonErrorInfo, ErrorInfo::class.java)
        val roundBundle = RoundBundle(timestamp, session, roundConfig, roundScores)
        val isError = dataType == MessageType.ERROR_MESSAGE

        // A connection check is answered only when something listens. The reply is
        // RESULT_CONNECTION_CHECK, carries the received session and waits 5000L.
        if (dataType == MessageType.REQUEST_CONNECTION_CHECK && (listeners.isNotEmpty() || requestListener != null)) {
            startRequest(
                createRequest(
                    MessageType.RESULT_CONNECTION_CHECK,
                    5000L,
                    session,
                    null,
                    null
                )
            )
        }

        // The waiting one-time request gets the first chance, and error messages go to its
        // onRequestError. If it returns true, it is cleared and no other listener sees the
        // message.
        activeRequest?.let {
            var isHandled = false
            // For expecting one-time result
            it.resultHandler!!.let {
                isHandled = if (!isError) {
                    it.onRequestResult(dataType, roundBundle)
                } else {
                    it.onRequestError(errorInfo)
                }
            }
            if (isHandled) {
                activeRequest = null
                return roundBundle
            }
            // If the one-time result handler didn't handle it, pass event to the listeners
        }

        // The screen that answers the watch takes the message first.
        if (!isError && requestListener?.onWatchRequest(dataType, roundBundle) == true) {
            return roundBundle
        }

        if (listeners.isEmpty()) {
            return roundBundle
        }

        // Safe iteration with copy of listeners
        val listeners = ArrayList(listeners)
        // Stop at the first listener that handles the event
        for (listener in listeners) {
            if (isError) {
                if (listener.onRequestError(errorInfo)) break
            } else {
                if (listener.onRequestResult(dataType, roundBundle)) break
            }
        }
        return roundBundle
    }

    private fun discardedRoundsFlow(): Flow<String> {
        var dataFlow: Flow<String>
        try {
            // If building the flow throws, a flow of one empty string is used, so readers see no
            // discarded rounds.
            dataFlow = wearConfig.dataClient.dataItemStringFlow(
                "",
                "/round-discarded-playersapp",
                "round-discarded"
            )
        } catch (_: Exception) {
            dataFlow = flowOf("")
        }
        return dataFlow
    }

    suspend fun removeRoundDiscard(roundId: String) {
        val currentList = discardedRoundsFlow().first()
            .split(",")
            .filter { it.isNotEmpty() }
            .toMutableList()

        // Removes every copy of the id, not just the first.
        while (currentList.contains(roundId)) {
            currentList.remove(roundId)
        }

        // The fold puts a comma before each id. For example, [a, b] becomes ",a,b", which the
        // readers' empty-part filter accepts.
        val newList = currentList.fold("") { acc, s -> "$acc,$s" }
        wearConfig.sendDataItem(
            "/round-discarded-playersapp",
            "round-discarded",
            newList
        )
    }

    suspend fun reportRoundDiscard(roundId: String) {
        val previous = discardedRoundsFlow().first()
        // Appends without checking for duplicates. For example, ",a" plus b gives ",a,b", and an
        // empty previous value gives ",b", so the new id becomes the last discarded one.
        wearConfig.sendDataItem(
            "/round-discarded-playersapp",
            "round-discarded",
            "$previous,$roundId"
        )
    }

    suspend fun startRequest(request: WearRequest) {
        // Only a request with a resultHandler becomes active. If another request is already
        // active, the whole call returns and this request is neither queued nor sent.
        request.resultHandler?.let {
            if (activeRequest != null) {
                return
            }
            activeRequest = request
            CoroutineScope(Dispatchers.IO).launch {
                // After request.timeout ms, TIMEOUT is reported only if this same request is still
                // the active one.
                delay(request.timeout)
                if (activeRequest == request) {
                    request.resultHandler?.onRequestError(ErrorInfo(OppositeDeviceError.TIMEOUT, null))
                    activeRequest = null
                }
            }
        }

        // Score updates are registered as active before they are queued, so their timeout runs
        // from now even though the send waits for the next tick.
        if (request.type == MessageType.UPDATE_SCORE ) {
            synchronized(this) { requestQueue.add(request) }
            return
        }

        val v = wearConfig.sendMessageAsBroadcast(request.message)
        // A result of 0 counts as delivered. A result of 1 maps to OPPOSITE_DEVICE_APP_NOT_FOUND,
        // and any other value maps to OPPOSITE_DEVICE_UNREACHABLE. The error goes to whichever
        // request is active, which may be an earlier one if this request has no handler.
        if (v != 0) {
            // Delivery failed: report the error to the pending one-time request
            val pending = activeRequest
            if (pending != null) {
                val errorType = if (v == 1) {
                    OppositeDeviceError.OPPOSITE_DEVICE_APP_NOT_FOUND
                } else {
                    OppositeDeviceError.OPPOSITE_DEVICE_UNREACHABLE
                }
                pending.resultHandler?.onRequestError(
                    ErrorInfo(
                        errorType, ""
                    )
                )
                activeRequest = null
            }
        }
    }
}
