package app.analytics.rat

import android.app.Activity
import android.location.Location
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Mutable snapshot of user, session, device and location data passed to each handler;
 * buildMetaData assigns every field.
 */
internal class UserMetaData(
        /**
         * The user id.
         */
        var userId: String? = null,
        /**
         * The session id.
         */
        var sessionId: String? = null,
        /**
         * The device id.
         */
        var deviceId: String = "",
        /**
         * The first seen Date.
         */
        var firstSeen: Date = Date(),
        /**
         * The advertisement id.
         */
        var adId: String? = null,
        /**
         * The User location.
         */
        var location: Location? = null,
        /**
         * A unique ID for app installation.
         */
        var installId: String = "",
        /**
         * The session name.
         */
        var sessionName: String? = null,
        /**
         * The number of session.
         */
        var sessionCount: Int = 0,
        /**
         * The Session created time.
         */
        var createdAt: Date = Date(),
        /**
         * The Session last update time.
         */
        var updatedAt: Date = Date(),
        /**
         * The Session last event time.
         */
        var lastEventAt: Date = Date(),
        /**
         * The reference to an Activity.
         */
        var activity: WeakReference<Activity>? = null,
        /**
         * The Apps launch type - internal/external.
         */
        var launchType: String ="",
        var easyId: String? = null,
        /**
         * External app's packageName.
         */
        var referrer : String? = null
) {
    /**
     * The login method.
     */
    var loginMethod: LoginMethod? = null

    /**
     * The logout method.
     */
    var logoutMethod:  LogoutMethod? = null
    /**
     * LoginMethods
     */
    enum class LoginMethod {
        /**
         * Constant names are parsed from stored strings with valueOf, so renaming one breaks
         * reading saved values.
         */
        password, one_tap_login;

        companion object
    }

    /**
     * Parsed with valueOf like LoginMethod; names must match the stored strings.
     */
    enum class LogoutMethod {
        single, all;

        companion object
    }
}
