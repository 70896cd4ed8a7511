/*
 * Wraps a private SharedPreferences file and offers a wrapped editor or a one-shot edit block.
 */
package app.analytics.rat

import android.content.Context
import android.content.SharedPreferences

internal class ExternalInfoStore(context: Context) {
    internal class PrefsEditor(val editor: SharedPreferences.Editor)

    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)

    /**
     * Only wraps a new editor; changes are saved only if the caller applies or commits it.
     */
    fun edit() = PrefsEditor(prefs.edit())

    /** Applies [block] to the preferences in one edit. */
    fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(block).apply()

    companion object {
        private const val PREFS_NAME = "com.valvilio.esd.sdk.analytics.externalInformation"

        /**
         * Never assigned in this class, so callers must set it before they read it.
         */
        var instance: ExternalInfoStore? = null
    }
}
