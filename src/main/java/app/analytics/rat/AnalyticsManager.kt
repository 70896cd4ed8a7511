/*
 * Declares the analytics manager that the rest of the SDK reaches through the static instance,
 * which stays null until it is assigned. Callers call the abstract operations on that instance to
 * start sessions, hand over events, switch tracking options and read or clear cookies.
 */
package app.analytics.rat

import com.valvilio.tech.mobile.analytics.Event
import java.net.HttpCookie

/**
 * The analytics SDK's manager: it routes tracked events to the trackers and holds the SDK
 * settings. The init provider creates the one [instance].
 */
abstract class AnalyticsManager {
    /** Starts a new session. */
    abstract fun C()

    /** Processes the event. */
    abstract fun F(event: Event)

    /** Sets whether the Rp cookie is stored for all domains (secure flag of the cookie store). */
    abstract fun G(secure: Boolean)

    /** Clears the tracking cookies. */
    abstract fun g()

    /** Turns location tracking on or off. */
    abstract fun i(value: Boolean)

    /** Turns page-view tracking on or off. */
    abstract fun j(value: Boolean)

    /** Turns web tracking (the user consent for tracking cookies) on or off. */
    abstract fun k(consent: Boolean)

    /** Fetches the Rp cookie. */
    abstract fun s(onCookie: (HttpCookie?) -> Unit, onError: (Exception) -> Unit)

    /**
     * JvmField exposes instance as a plain static field, so Java callers read and assign it
     * directly.
     */
    companion object {
        /** The manager; null until the init provider has created it. */
        @JvmField
        var instance: AnalyticsManager? = null
    }
}
