/*
 * Reads the nested record object into requestId, registerDate, status and data, and maps the
 * status string to a ReadStatus value.
 */
package app.push2

import app.push.PushLogger
import org.json.JSONException
import org.json.JSONObject

/** プッシュ送信の履歴 */
data class HistoryData(
    private val json: JSONObject,
) {
    /** リクエストID */
    @JvmField internal var requestId = ""

    /** 登録日 */
    @JvmField internal var registerDate: Long = 0

    /** 既読状態 */
    internal lateinit var status: ReadStatus

    /** リッチプッシュデータ */
    @JvmField internal var data = ""

    init {
        try {
            // Fields are assigned in order, so a JSONException partway through leaves later fields
            // at their defaults; if it comes before status is set, reading status throws
            // UninitializedPropertyAccessException.
            json.getJSONObject("record").also {
                requestId = it.getString("requestId")
                // 端末ID・端末名は保持せず、項目の存在のみ確認する
                it.getString("device")
                it.getString("deviceName")
                registerDate = it.getLong("registerDate")
                // Any string other than read or open, for example sent, maps to UNREAD.
                status = when (it.getString("status")) {
                    "read" -> ReadStatus.READ
                    "open" -> ReadStatus.OPEN
                    else -> ReadStatus.UNREAD
                }
                data = it.getString("data")
                // pushtype is optional: it is read only when present and non-null, and its value
                // is discarded.
                if (!it.isNull("pushtype")) {
                    it.getString("pushtype")
                }
            }
        } catch (e: JSONException) {
            val logger = PushLogger(HistoryData::class.java.simpleName)
            logger.debug(e, "Failed to parse history record")
        }
    }
}
