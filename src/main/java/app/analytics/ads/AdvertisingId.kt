/*
 * Holds the device's advertising id in one process-wide slot that callers set and read through the
 * companion object.
 */
package app.analytics.ads

/**
 * The advertising id of the device, once an advertising id service has handed one over; this
 * device has no such service, so [getInstance] stays null until one is set.
 */
class AdvertisingId(val id: String?, val limitAdTracking: Boolean) {
    companion object {
        /**
         * Volatile, so an id set on one thread is seen by readers on any other thread.
         */
        @Volatile
        private var instance: AdvertisingId? = null

        @JvmStatic
        fun getInstance(): AdvertisingId? = instance

        @JvmStatic
        fun setInstance(advertisingId: AdvertisingId?) {
            instance = advertisingId
        }
    }
}
