/*
 * Returns the supplied LocationHelper, or builds a new one from appContext on every call.
 */
package app.analytics.rat

internal class LocationHelperProvider(private val locationHelper: LocationHelper?, private val manager: LoggerConfig) : () -> LocationHelper {
    override fun invoke(): LocationHelper = locationHelper ?: LocationHelper(manager.appContext)
}
