package app.analytics.rat

import java.net.HttpCookie

/**
 * Reads the Rp cookie once the endpoint has responded and passes it to [onCookie].
 */
class RpCookieCallback(
    private val onCookie: ((HttpCookie?) -> Unit)?,
    private val fetcher: RpCookieSession
) : (okhttp3.Response) -> Unit {
    override fun invoke(res: okhttp3.Response) {
        // The cookie is looked up in the session again rather than read from the response; null is
        // passed when none is stored.
        onCookie?.invoke(RpCookieSession.findRpCookie(fetcher))
    }
}
