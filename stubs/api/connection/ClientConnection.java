// Stand-in for play-services-base's internal connection of a GoogleApiClient (its current connection state):
// here a connection that connects at once, as the stand-in GoogleApiClient does.
package api.connection;

public final class ClientConnection {
    private boolean connected;

    public final void connect() {
        connected = true;
    }

    public final void disconnect() {
        connected = false;
    }

    public final boolean isConnected() {
        return connected;
    }
}
