/*
 * Holds the current session and a time store in atomic references, so another thread can replace
 * either one as a whole.
 */
package app.net

import java.util.concurrent.atomic.AtomicReference

/**
 * The current session and the store that times are recorded in against its id (see BackgroundTask
 * tag 0).
 */
class SessionStats(sessionId: String) {

    val ref = AtomicReference(Session(sessionId))

    val store = AtomicReference(TimeStore())

    class Session(val id: String)

    /** Times in milliseconds, each with the id of the session it was recorded in. */
    class TimeStore {
        // Keeps the records in insertion order, and the same session id may appear in many of
        // them.
        val records = ArrayList<Pair<Long, String>>()

        fun record(time: Long, sessionId: String) {
            records.add(time to sessionId)
        }
    }
}
