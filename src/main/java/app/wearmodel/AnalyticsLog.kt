/*
 * Gson fills the fields from the watch's JSON keys; processed is local state only.
 */
package app.wearmodel

import com.google.gson.annotations.SerializedName

/**
 * A page view or click that the watch app recorded, to be tracked by the phone: the page [pgn],
 * the source screen [ssc] and, for a click, the [targetElement].
 */
class AnalyticsLog {
    @SerializedName("timestamp")
    var timestamp: Long = 0L

    @SerializedName("pgn")
    var pgn: String = ""

    @SerializedName("ssc")
    var ssc: String = ""

    @SerializedName("target_ele")
    var targetElement: String? = null

    /** Set once the phone has tracked this log. */
    @Transient
    private var processed = false

    /**
     * The flag is a transient field, so Gson neither writes nor reads it, and a freshly parsed log
     * is always unprocessed.
     */
    fun markProcessed() {
        processed = true
    }

    /** True once tracked, so it is not tracked again. */
    fun isExcluded(): Boolean = processed
}
