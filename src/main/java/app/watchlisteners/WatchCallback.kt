/*
 * The list is mutable, so receivers may change it in place.
 */
package app.watchlisteners

import app.wearmodel.AnalyticsLog

/** Receives the analytics logs that the watch app collected. */
interface WatchCallback {
    fun onAnalyticsLogs(analyticsLogs: MutableList<AnalyticsLog>)
}
