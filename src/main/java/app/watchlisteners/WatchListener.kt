package app.watchlisteners

import app.wear.capability.WatchRequestType
import bundle.RoundBundle

/** Answers the requests that the watch sends (score updates, navigation, elevation, ...). */
interface WatchListener {
    /** Returns the answer, or false when the request was not handled. */
    suspend fun onWatchRequest(type: WatchRequestType?, bundle: RoundBundle?): Any?
}
