/*
 * Keeps request ids per session and a JSON string of round records in private SharedPreferences,
 * under fixed key names.
 */
package app.wear.capability

import android.content.Context

/**
 * What the phone keeps between runs about its messages to the watch: the last request id of each
 * session, and the stored round records.
 */
class WearRequestStore(val context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The last request id used for the session [sessionId], 0 before the first. */
    suspend fun readRequestId(sessionId: String): Int = prefs.getInt(KEY_REQUEST_ID + sessionId, 0)

    suspend fun saveRequestId(sessionId: String, requestId: Int) {
        // apply() updates memory at once and writes to disk later, so a readRequestId called right
        // after sees the new id.
        prefs.edit().putInt(KEY_REQUEST_ID + sessionId, requestId).apply()
    }

    /** The stored round records as a JSON array; "[]" when none were stored. */
    fun storedRoundRecords(): String = prefs.getString(KEY_ROUND_RECORDS, null) ?: "[]"

    private companion object {
        const val PREFS_NAME = "wear_requests"
        /**
         * The session id is appended to this prefix, so session "abc" is stored under
         * "request_id_abc".
         */
        const val KEY_REQUEST_ID = "request_id_"
        const val KEY_ROUND_RECORDS = "round_records"
    }
}
