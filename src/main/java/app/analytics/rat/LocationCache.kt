/*
 * Holds one shared location; volatile, so a fix written on one thread is seen by readers on other
 * threads.
 */
package app.analytics.rat

import android.location.Location

/**
 * The last location that was read, kept for when no newer fix is available.
 */
internal class LocationCache {
    @Volatile
    var location: Location? = null
}
