/*
 * Reads the app's location permissions and each provider's last known fix without requesting
 * updates, and keeps a shared cache for the fix chosen by callers.
 */
package app.analytics.rat

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager

internal class LocationHelper(private val context: Context) {
    /**
     * This is null if the system service is unavailable, and getLocation then always returns null.
     */
    internal val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    internal val locationCache = LocationCache()
    internal val logger = DebugLogger()

    /**
     * Both fields start at 0, so checkPermissions must run before they are read, as buildMetaData
     * does.
     */
    internal var fineLocationGranted = 0
    internal var coarseLocationGranted = 0

    internal fun checkPermissions() {
        fineLocationGranted = context.packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.packageName)
        coarseLocationGranted = context.packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.packageName)
    }

    /**
     * Returns null and logs when there is no manager or the provider is disabled.
     */
    internal fun getLocation(provider: String): Location? {
        val locationManager = this.locationManager
        if (locationManager != null && locationManager.isProviderEnabled(provider)) {
            return locationManager.getLastKnownLocation(provider)
        } else {
            logger.log("Provider %s not enabled", provider)
        }
        return null
    }
}
