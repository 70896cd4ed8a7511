/*
 * Builds an HTTP session for one url: constructing it installs a persistent cookie manager as the
 * process-wide cookie handler and creates a client for that url, after which findRpCookie can read
 * the rp cookie back from that default handler.
 */
package app.analytics.rat

import android.content.Context
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class RpCookieSession(context: Context, val url: String) {
    companion object {
        /**
         * Shared session instance.
         */
        var instance: RpCookieSession? = null

        /**
         * Returns null when the default handler is not a CookieManager, when no stored cookie for
         * the session's url is named rp in any letter case, or when the url cannot be turned into
         * a URI.
         */
        fun findRpCookie(httpClient: RpCookieSession): HttpCookie? {
            val cookieHandler = CookieHandler.getDefault()
            if (cookieHandler is CookieManager) {
                try {
                    return cookieHandler.cookieStore.get(URI.create(httpClient.url))
                        .firstOrNull { it.name.equals("rp", true) }

                } catch (exception: IllegalArgumentException) {
                    DebugLogger().log("Failed to create URI from the given url", exception)
                }
            }
            return null
        }
    }

    val dispatcher: CoroutineContext = Dispatchers.IO

    val cookieManager: PersistentCookieManager =
        PersistentCookieManager(url, context)

    init {
        // Installs the cookie manager as the process-wide cookie handler.
        CookieHandler.setDefault(cookieManager)
    }

    internal val httpClient = RatApiClient(url, 10_000, true)

}
