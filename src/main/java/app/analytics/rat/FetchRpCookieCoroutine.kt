package app.analytics.rat

import java.net.HttpCookie

internal class FetchRpCookieCoroutine(
    private val fetcher: RpCookieSession,
    private val onCookie: (HttpCookie?) -> Unit,
    private val onError: (Exception) -> Unit
) {
    /**
     * Passes the stored Rp cookie to [onCookie], or requests it from the endpoint
     * when there is none.
     */
    fun invoke() {
        // The network request happens only when findRpCookie() returns null; a stored cookie goes
        // straight to onCookie.
        RpCookieSession.findRpCookie(fetcher)?.also { onCookie.invoke(it) } ?: fetcher.httpClient.l(
            RpCookieCallback(onCookie = onCookie, fetcher = fetcher),
            CookieErrorHandler(onError)
        )
    }
}
