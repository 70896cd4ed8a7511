/*
 * Builds a UserMetaData snapshot from one LoggerConfig. It fills login state and identifiers from
 * cached preferences, an optional device location, session fields from the activity tracker, and
 * the launch type.
 */
package app.analytics.rat

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import app.analytics.ads.AdvertisingId
import app.analytics.install.InstallIdProvider
import java.util.Date

internal fun buildMetaData(manager: LoggerConfig): UserMetaData {
    val activityState = manager.activityTracker.activityState
    return with(UserMetaData()) {
        with(manager.localCache) {
            // Stored method names are mapped with valueOf, so a saved string must exactly match an
            // enum constant name.
            loginMethod = prefs.getString("loginMethod", null)?.let(UserMetaData.LoginMethod::valueOf)
            logoutMethod = prefs.getString("logoutMethod", null)?.let(UserMetaData.LogoutMethod::valueOf)
        }
        // An empty stored userId counts as missing, so the broadcasted id is tried next, and an
        // empty value there also yields null.
        userId = with(manager) {
            localCache.prefs.getString("userId", "")
                    .nullIfEmpty() ?: localCache.prefs.getString("broadcastedUserId", "")
                    .nullIfEmpty()
            .also { localCache.prefs.getBoolean("isLoggedIn", false) }
        }
        sessionId = manager.rpCookieDomain
        deviceId = manager.sessionId
        firstSeen = manager.createdAt
        // An advertising id that is null or empty is stored as null rather than as an empty
        // string.
        adId = AdvertisingId.getInstance()?.id.let { value -> if (value.isNullOrEmpty()) null else value }
        referrer = manager.appSetIdValue
        // Location is looked up only when the config is enabled and the tracker has tracking on;
        // otherwise it stays null.
        location =
            if (manager.enabled && manager.activityTracker.isTrackingEnabled) {
                (manager.locationHelper).run {
                    // Permission fields are refreshed here because the check below reads them
                    // right away.
                    checkPermissions()
                    // Location is allowed when coarse permission is granted with the network
                    // provider on, or fine permission is granted with the passive provider on.
                    coarseLocationGranted == PackageManager.PERMISSION_GRANTED && with(locationManager) { this?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true }
                            || (fineLocationGranted == PackageManager.PERMISSION_GRANTED && with(locationManager) { this?.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) == true })
                }.let { permissions ->
                    if (permissions) with(manager.locationHelper) {
                        checkPermissions()
                        var location: Location? = null
                        // A fine grant reads the passive provider's last fix into the cache, even
                        // when that fix is null.
                        if (fineLocationGranted == PackageManager.PERMISSION_GRANTED) {
                            location = getLocation(LocationManager.PASSIVE_PROVIDER)
                            with(this.locationCache) {
                                this.location = location
                            }
                        } else logger.log("Application does not have ACCESS_FINE_LOCATION permission")
                        // For example, a passive fix taken two hours ago is earlier than now minus
                        // 3600000 ms, so the network fix replaces it.
                        if (coarseLocationGranted == PackageManager.PERMISSION_GRANTED) {
                            // Fall back to the network provider when the passive fix is missing or older than an hour.
                            if (location == null || location!!.time < (Date().time - 3600000L)) locationCache.also { it.location = getLocation(LocationManager.NETWORK_PROVIDER) }
                        } else logger.log("Application does not have ACCESS_COARSE_LOCATION permission")
                        // The result is the last value written to the cache during this block.
                        locationCache.location
                    }
                    else null
                }
            } else null
        // A missing install id becomes an empty string, because the field is non-null.
        installId = InstallIdProvider.getInstance().id() ?: ""
        sessionName = activityState.sessionName
        sessionCount = activityState.sessionCount
        createdAt = activityState.createdAt
        updatedAt = activityState.updatedAt
        lastEventAt = activityState.lastEventAt
        activity = activityState.activity
        launchType = ""
        var isExternal = false
        // If the activity is gone or has no intent, isExternal stays false and the launch counts
        // as internal.
        activity?.get()?.run {
            intent?.run {
                isExternal = with(manager.activityTracker) {
                    // External means the intent's component class is non-empty, differs from
                    // trackedActivity, and the action is ACTION_MAIN; for example, a MAIN intent
                    // for a different activity class counts as external.
                    !(trackedActivity == (component?.className ?: "") || (component?.className ?: "").isEmpty() || Intent.ACTION_MAIN != action)
                }
            }
        }
        launchType = if (isExternal) "external" else "internal"
        easyId = manager.localCache.prefs.getString("easyId", null)
        // Returns the filled instance as the result of the outer with block.
        this
    }
}
