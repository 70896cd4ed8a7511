/*
 * Writes analytics log lines to Logcat under one tag, with printf-style formatting of the
 * arguments.
 */
package app.analytics.rat

import android.util.Log

/**
 * Logger of the analytics SDK. Debug and info lines are written only while debug logging is on
 * (the manifest flag, [isDebugEnabled], or [debugEnabled] of this logger); warnings and errors
 * always.
 */
class DebugLogger {
    /**
     * Copies the global flag when the logger is made; the global flag is still checked on every
     * call, so turning it on later also enables this logger.
     */
    var debugEnabled = isDebugEnabled

    fun debug(message: String, vararg args: Any?) {
        if (debugEnabled || isDebugEnabled) Log.d(TAG, format(message, args))
    }

    fun info(message: String, vararg args: Any?) {
        if (debugEnabled || isDebugEnabled) Log.i(TAG, format(message, args))
    }

    /** Logs [message]; an argument that is a Throwable is logged with its stack trace. */
    fun log(message: String, vararg args: Any?) {
        // Only a Throwable in the last position is passed to Log.d as the error, which prints its
        // stack trace.
        val error = args.lastOrNull() as? Throwable
        if (debugEnabled || isDebugEnabled) Log.d(TAG, format(message, args), error)
    }

    fun warn(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    fun error(message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args))
    }

    fun error(error: Throwable?, message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), error)
    }

    fun logError(error: Throwable?, message: String) {
        Log.e(TAG, message, error)
    }

    /**
     * When every argument is a Throwable, or there are none, the message is used as written. For
     * example, format("Failed to delete %d events", 5) gives "Failed to delete 5 events". A
     * pattern that does not fit its arguments makes the raw message be logged instead of throwing.
     */
    private fun format(message: String, args: Array<out Any?>): String =
        if (args.none { it !is Throwable }) message
        else try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message
        }

    companion object {
        private const val TAG = "Analytics"

        /** Set from the manifest flag by the init provider. */
        @JvmField
        var isDebugEnabled = false
    }
}
