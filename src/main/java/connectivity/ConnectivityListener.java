/*
 * Receives connectivity changes; NetworkMonitor passes true when available, false when lost.
 */
package connectivity;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);
}
