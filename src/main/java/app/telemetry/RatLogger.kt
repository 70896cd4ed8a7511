package app.telemetry

import logging.Logger

/**
 * Tagged logger; each instance copies the shared debug flag when created.
 */
class RatLogger : Logger("Analytics-RAT") {
    companion object {
        var debug: Boolean = false
    }

    init {
        isDebug = debug
    }
}
