/*
 * Parses the historyData array of the given JSON into HistoryData entries kept in a synchronized
 * list, logging JSON errors instead of throwing them.
 */
package app.push2

import app.push.PushLogger
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * プッシュ送信履歴取得の結果
 */
internal data class GetPushedHistoryResult(
    private val json: JSONObject,
) {
    /** プッシュ送信履歴 */
    val history: MutableCollection<HistoryData> = Collections.synchronizedList(ArrayList())

    init {
        synchronized(history) {
            // A JSONException stops the loop but keeps the entries already added, and a missing
            // historyData key leaves history empty.
            try {
                val historyData = json.getJSONArray("historyData")
                for (i in 0 until historyData.length()) {
                    val history = historyData.getJSONObject(i)
                    this.history.add(HistoryData(history))
                }
            } catch (e: JSONException) {
                val logger = PushLogger(GetPushedHistoryResult::class.java.simpleName)
                logger.debug(e, "Failed to parse history data")
            }
        }
    }
}
