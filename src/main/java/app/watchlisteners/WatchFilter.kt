/*
 * The event may be null; implementers choose what to return in that case.
 */
package app.watchlisteners

import app.wearmodel.WatchEvent

/** Decides whether a screen takes a watch event itself; true keeps it from the others. */
interface WatchFilter {
    fun onWatchFilter(event: WatchEvent?): Boolean
}
