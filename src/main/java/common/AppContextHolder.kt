/*
 * Keeps one context in a static field that stays null until something assigns instance.
 */
package common

import android.content.Context

/**
 * The application context, kept by the analytics init provider for SDK parts that have no context
 * of their own.
 */
class AppContextHolder(context: Context) {
    /**
     * Prefers the application context so the static reference does not keep an activity alive;
     * falls back to the given context when that is null.
     */
    val context: Context = context.applicationContext ?: context

    companion object {
        @JvmField
        var instance: AppContextHolder? = null
    }
}
