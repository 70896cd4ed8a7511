/*
 * Singleton whose static save writes one string into a named, app-private SharedPreferences file.
 */
package util

import android.content.Context

/**
 * Stores the endpoint settings of the analytics SDK.
 */
object EndpointPreferences {
    /** Writes [value] under [key] into the preferences file [prefsName]. */
    @JvmStatic
    fun save(context: Context, prefsName: String, key: String, value: String) {
        // apply updates the in-memory values at once and writes the file in the background.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
