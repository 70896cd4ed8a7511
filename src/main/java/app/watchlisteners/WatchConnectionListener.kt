/*
 * Two callbacks: one with the nearby watch ids, and one with no arguments for a reconnection.
 */
package app.watchlisteners

/** Told when watches with the app come in reach, or the connection to them came back. */
interface WatchConnectionListener {
    /** [devices] are the ids of the nearby watches. */
    fun onDevicesConnected(devices: List<String>)

    fun onBluetoothReconnect()
}
