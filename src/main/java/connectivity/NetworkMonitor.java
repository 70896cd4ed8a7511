/*
 * Tracks whether the device has an internet-capable network and reports changes to one
 * ConnectivityListener. register stores the listener, gets the ConnectivityManager and subscribes
 * a callback for networks with internet capability. That callback forwards availability as true
 * and loss as false. unregister removes the callback and clears the listener and manager, so it
 * must follow register.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public final class NetworkMonitor {
    public ConnectivityListener hasInternet;
    public NetworkCallbackHandler callback = null;
    public ConnectivityManager connectivityManager = null;

    public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onAvailable(Network network) {
            ConnectivityListener connectivityListener = NetworkMonitor.this.hasInternet;
            // Both checks drop events that arrive after unregister has cleared the fields.
            if (connectivityListener != null && NetworkMonitor.this.connectivityManager != null) {
                connectivityListener.onConnectivityChanged(true);
            }
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onLost(Network network) {
            ConnectivityListener connectivityListener = NetworkMonitor.this.hasInternet;
            if (connectivityListener != null && NetworkMonitor.this.connectivityManager != null) {
                connectivityListener.onConnectivityChanged(false);
            }
        }
    }

    /**
     * Returns true as soon as any known network reports the internet capability, 12 being
     * NET_CAPABILITY_INTERNET. It needs the manager that register sets.
     */
    public final boolean hasInternetConnection() {
        for (Network network : this.connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true;
            }
        }
        return false;
    }

    public final void register(Context context, ConnectivityListener connectivityListener) {
        this.hasInternet = connectivityListener;
        if (this.connectivityManager == null) {
            // Fetched once and reused across registrations until unregister clears it.
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        }
        NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
        this.callback = new NetworkCallbackHandler();
        this.connectivityManager.registerNetworkCallback(request, this.callback);
        // Only the no-connection case is reported right away, as false; a connected state comes
        // through onAvailable for the matching networks.
        if (!hasInternetConnection()) {
            connectivityListener.onConnectivityChanged(hasInternetConnection());
        }
    }

    public final void unregister(Context context) {
        ((ConnectivityManager) context.getSystemService("connectivity")).unregisterNetworkCallback(this.callback);
        this.hasInternet = null;
        this.connectivityManager = null;
    }
}
