/*
 * Keeps cookies in memory and saves the whole list to shared preferences after each change, so
 * they outlive the process. Stored cookies are loaded when the store is made, dropping expired
 * ones. Every public operation is synchronized on the store, which guards the list and its saving.
 * While secure is set, each newly added cookie is also copied to the WebView cookie manager.
 */
package app.analytics.rat

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * Cookie store kept in shared preferences. While [secure] is set (cookies set globally), every
 * stored cookie is also handed to the web views' cookie manager, so pages opened in the app
 * share the tracking cookies.
 */
internal class RpCookieStore(context: Context, private val url: String) : CookieStore {
    /**
     * Read at each add; changing it has no effect on cookies that were already added.
     */
    @Volatile
    var secure = true

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val logger = DebugLogger()
    private val cookies = ArrayList<HttpCookie>()

    /**
     * Runs after prefs and cookies are set, since load needs both.
     */
    init {
        load()
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        // A cookie without a domain takes the host of the request URI, so it can be matched and
        // replaced later.
        if (cookie.domain == null) {
            cookie.domain = uri?.host
        }
        // A cookie with the same name, domain (in any case) and path replaces the old one.
        cookies.removeAll { it.name == cookie.name && it.domain.equals(cookie.domain, true) && it.path == cookie.path }
        // An expired cookie only removes its old copy; this is how a server deletes a cookie. The
        // list is saved either way.
        if (!cookie.hasExpired()) {
            cookies.add(cookie)
            if (secure) {
                shareWithWebViews(uri, cookie)
            }
        }
        save()
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        removeExpired()
        val host = uri.host ?: return emptyList()
        return cookies.filter { it.domain.equals(host, true) || HttpCookie.domainMatches(it.domain, host) }
    }

    @Synchronized
    override fun getCookies(): List<HttpCookie> {
        removeExpired()
        return ArrayList(cookies)
    }

    @Synchronized
    override fun getURIs(): List<URI> =
        cookies.mapNotNull { cookie -> cookie.domain?.let { URI("http", it.trimStart('.'), cookie.path ?: "/", null) } }

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        // Matches by name and domain only, so every path variant of the cookie is removed.
        val removed = cookies.removeAll { it.name == cookie.name && it.domain.equals(cookie.domain, true) }
        if (removed) save()
        return removed
    }

    @Synchronized
    override fun removeAll(): Boolean {
        val hadCookies = cookies.isNotEmpty()
        cookies.clear()
        save()
        return hadCookies
    }

    private fun removeExpired() {
        if (cookies.removeAll { it.hasExpired() }) save()
    }

    private fun shareWithWebViews(uri: URI?, cookie: HttpCookie) {
        try {
            // When no request URI is known, the cookie is set for the store's url.
            android.webkit.CookieManager.getInstance().setCookie(uri?.toString() ?: url, toSetCookieHeader(cookie))
        } catch (e: RuntimeException) {
            logger.log("Failed to share the cookie with web views", e)
        }
    }

    /**
     * Builds a Set-Cookie value, e.g. "Rp=abc; Domain=.example.com; Path=/; Max-Age=3600". Max-Age
     * is left out for a negative maxAge, which gives a session cookie.
     */
    private fun toSetCookieHeader(cookie: HttpCookie): String {
        val header = StringBuilder("${cookie.name}=${cookie.value}")
        cookie.domain?.let { header.append("; Domain=").append(it) }
        cookie.path?.let { header.append("; Path=").append(it) }
        if (cookie.maxAge >= 0) header.append("; Max-Age=").append(cookie.maxAge)
        return header.toString()
    }

    private fun save() {
        try {
            val bytes = ByteArrayOutputStream()
            // Serializes the whole list as InternalCookie objects with Java serialization and
            // stores the bytes as one Base64 string; a failure is logged and the prefs keep the
            // last good copy.
            ObjectOutputStream(bytes).use { it.writeObject(ArrayList(cookies.map { c -> InternalCookie(c) })) }
            prefs.edit().putString(KEY_COOKIES, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
        } catch (e: IOException) {
            logger.log("Failed to store cookies", e)
        }
    }

    private fun load() {
        val stored = prefs.getString(KEY_COOKIES, null) ?: return
        try {
            // Any item that cannot be read or is not an InternalCookie is skipped, and a broken
            // stored value is logged and leaves the store empty.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { input ->
                (input.readObject() as? ArrayList<*>)?.forEach { item ->
                    (item as? InternalCookie)?.toHttpCookie()?.takeUnless { it.hasExpired() }?.let { cookies.add(it) }
                }
            }
        } catch (e: Exception) {
            logger.log("Failed to read stored cookies", e)
        }
    }

    private companion object {
        const val PREFS_NAME = "com.valvilio.tech.mobile.analytics.cookies"
        const val KEY_COOKIES = "cookies"
    }
}
