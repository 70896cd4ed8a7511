/*
 * Each logger copies the shared debug flag when it is constructed, so a later change to the flag
 * affects only loggers created after it.
 */
package app.push

import logging.Logger

class PushLogger(tag: String) : Logger(tag) {
    companion object {
        var debug = false
    }

    init {
        isDebug = debug
    }
}
