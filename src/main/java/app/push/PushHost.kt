package app.push

import androidx.fragment.app.t_2
import app.analytics.rat.LoggerConfig

class PushHost {
    val fragmentManager: t_2?

    init {
        // make sure LoggerConfig is initialized before the shared instance is read
        if (t_2.u == null) {
            LoggerConfig.names
        }
        fragmentManager = t_2.u
    }

    val logger = PushLogger(PushHost::class.java.simpleName)
    /**
     * While this is null, cookie values delivered by RpCookieSuccessHandler are discarded.
     */
    var cookieListener: RpCookieListener? = null

    interface RpCookieListener {
        fun onCookie(cookie: String?)
    }
}
