/*
 * Two atomic fields are written by the system network callback and read by other threads without
 * locking. Until register runs, connected reads false and capabilities null. register first seeds
 * both fields from the active network, then subscribes to changes of the default network, so the
 * fields hold the current state even before the first callback arrives.
 */
package app.callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows the default network: [connected] tells whether one is up and [capabilities] what it
 * offers.
 */
class NetworkCallbackRegistrar(context: Context) {
    /**
     * The nullable cast moves a missing service from construction to register, which throws for
     * it.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    @JvmField
    val connected = AtomicBoolean(false)

    @JvmField
    val capabilities = AtomicReference<NetworkCapabilities?>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connected.set(true)
        }

        // Losing the network also clears capabilities, so no capabilities from the lost network
        // remain readable.
        override fun onLost(network: Network) {
            connected.set(false)
            capabilities.set(null)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            capabilities.set(networkCapabilities)
        }
    }

    /** Reads the current network and starts following it; throws when the system refuses. */
    fun register() {
        val manager = connectivityManager ?: throw IllegalStateException("No connectivity service")
        val active = manager.activeNetwork
        // No active network seeds false and null, the same values that onLost leaves.
        connected.set(active != null)
        capabilities.set(active?.let { manager.getNetworkCapabilities(it) })
        manager.registerDefaultNetworkCallback(callback)
    }
}
