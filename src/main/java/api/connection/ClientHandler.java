/*
 * Handles looper messages that may reconnect the owning GoogleApiClientImpl. It takes the client's
 * lock around each check, so the decision and the reconnect happen together.
 */
package api.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.LooperHandler;

public final class ClientHandler extends LooperHandler {
    public final GoogleApiClientImpl owner;

    public ClientHandler(GoogleApiClientImpl googleApiClientImpl, Looper looper) {
        super(looper);
        this.owner = googleApiClientImpl;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // Message 1 reconnects only if shouldReconnect() agrees; the return inside try still
        // releases the lock in finally.
        if (i == 1) {
            GoogleApiClientImpl googleApiClientImpl = this.owner;
            googleApiClientImpl.lock.lock();
            try {
                if (googleApiClientImpl.shouldReconnect()) {
                    googleApiClientImpl.reconnect();
                }
                return;
            } finally {
                googleApiClientImpl.lock.unlock();
            }
        }
        // Message 2 reconnects only while reconnectPending is set; any other id is logged and
        // otherwise ignored.
        if (i != 2) {
            Log.w("GoogleApiClientImpl", "Unknown message id: " + message.what);
            return;
        }
        GoogleApiClientImpl googleApiClientImpl2 = this.owner;
        googleApiClientImpl2.lock.lock();
        try {
            if (googleApiClientImpl2.reconnectPending) {
                googleApiClientImpl2.reconnect();
            }
        }
        finally {
            googleApiClientImpl2.lock.unlock();
        }
    }
}
