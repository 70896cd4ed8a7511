/*
 * Declares a factory that builds one EventHandler from a Context.
 */
package app.analytics.rat

import android.content.Context

internal interface HandlerFactory {
    fun createHandler(context: Context): EventHandler
}
