/*
 * Passes the cookie's value, or null for a null cookie, to the host's cookieListener if one is
 * set.
 */
package app.push

import java.net.HttpCookie

internal class RpCookieSuccessHandler(private val owner: PushHost) :
    (HttpCookie?) -> Unit {
    override fun invoke(rpCookie: HttpCookie?) {
        owner.cookieListener?.onCookie(rpCookie?.value)
    }
}
