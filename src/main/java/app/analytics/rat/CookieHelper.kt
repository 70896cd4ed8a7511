/*
 * Writes and clears an ra_uid cookie through the WebView CookieManager, running a replaceable
 * transition hook before each write.
 */
package app.analytics.rat

import android.net.Uri
import android.webkit.CookieManager

internal class CookieHelper {
    companion object {
        /**
         * Default hook that does nothing, used until a caller assigns transition.
         */
        private val NO_OP_TRANSITION = object : CookieTransition() {
            override fun h() {
                // nothing
            }
        }
    }

    private val cookieManager = CookieManager.getInstance()

    var transition: CookieTransition = NO_OP_TRANSITION

    /**
     * Does nothing when eventId is null; a null or empty userId is replaced with a fixed
     * placeholder.
     */
    fun setRaUidCookie(eventId: String?, userId: String?) {
            eventId?.let { eid ->
                val uid = if(userId.isNullOrEmpty()) "00000000-0000-0000-0000-000000000000" else userId
                transition.h()
                // Uri.encode turns '=' and ';' into %3D and %3B, so both ids travel in one cookie
                // value, e.g. ra_uid=rat_uid%3De1%3Ba_uid%3Du1.
                if (".tracker-host.example".isNotEmpty() && uid != null) {
                    "${String.format("rat_uid=%s;a_uid=%s", eid, uid)}".let(Uri::encode).run {
                        "ra_uid=$this"
                    }.also { cookie ->
                        cookieManager.apply {
                            setCookie(".tracker-host.example", cookie)
                            // flush writes the cookie store to persistent storage immediately.
                            flush()
                        }
                    }
                }
            }
    }

    /**
     * A null or empty domain is ignored; otherwise max-age=0 expires the cookie.
     */
    fun clearRaUidCookie(domain: String?) {
        if(domain == null || domain.isEmpty()) return
        cookieManager.apply {
            setAcceptCookie(true)
            setCookie(domain, "ra_uid=;max-age=0")
            flush()
        }
    }
}
