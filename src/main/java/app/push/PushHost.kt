package app.push

import app.analytics.rat.AnalyticsManager
import app.analytics.rat.LoggerConfig
import org.json.JSONObject

class PushHost {
    val fragmentManager: AnalyticsManager?

    init {
        // make sure LoggerConfig is initialized before the shared instance is read
        if (AnalyticsManager.instance == null) {
            LoggerConfig.ignoredEvents
        }
        fragmentManager = AnalyticsManager.instance
    }

    val logger = PushLogger(PushHost::class.java.simpleName)
    /**
     * While this is null, cookie values delivered by RpCookieSuccessHandler are discarded.
     */
    var cookieListener: RpCookieListener? = null

    /**
     * The "opts" of a registration: the given tags as JSON, with the analytics Rp cookie under
     * "rp"; null when there are neither.
     */
    fun createTagsIfDataNotNull(options: Map<String, Any>?, rpCookie: String?): String? {
        if (options.isNullOrEmpty() && rpCookie == null) return null
        val json = JSONObject()
        options?.forEach { (key, value) -> json.put(key, value) }
        rpCookie?.let { json.put("rp", it) }
        return json.toString()
    }

    interface RpCookieListener {
        fun onCookie(cookie: String?)
    }
}
