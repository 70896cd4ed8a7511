// Stand-in for play-services-base's internal GoogleApiClient implementation: connects at once under its lock,
// reconnects on its handler's messages and clears the default sign-in account (there is no signed-in account
// here, so clearing it succeeds at once).
package api.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class GoogleApiClientImpl extends GoogleApiClient {
    public final Context context;
    public final Looper looper;
    public final Lock lock = new ReentrantLock();
    public final ClientHandler handler;
    public ClientConnection connection;
    public boolean reconnectPending;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    public GoogleApiClientImpl(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
        this.handler = new ClientHandler(this, looper);
    }

    /** Whether a pending reconnect is due; it is taken, so that it runs once. */
    public final boolean shouldReconnect() {
        if (!reconnectPending) {
            return false;
        }
        reconnectPending = false;
        handler.removeMessages(2);
        handler.removeMessages(1);
        return true;
    }

    public final void reconnect() {
        lock.lock();
        try {
            if (connection == null) {
                connection = new ClientConnection();
            }
            connection.connect();
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected((Bundle) null);
            }
        } finally {
            lock.unlock();
        }
    }

    /** Clears the default sign-in account through the given connected client, then reports to the result. */
    public final void clearDefaultAccount(GoogleApiClient client, StatusPendingResult result, boolean disconnect) {
        StatusPendingResult signOut = new StatusPendingResult(looper);
        signOut.setResultCallback(new SignInResultCallback(client, result, this, disconnect));
        signOut.setResult(Status.RESULT_SUCCESS);
    }

    @Override
    public final void connect() {
        // Connects and calls onConnected before returning, whereas GoogleApiClient.connect returns
        // at once and connects in the background, telling the callbacks later.
        reconnect();
    }

    @Override
    public final void disconnect() {
        lock.lock();
        try {
            reconnectPending = false;
            if (connection != null) {
                connection.disconnect();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    @Override
    public final boolean isConnecting() {
        // Always false here, since connect finishes before it returns.
        return false;
    }

    @Override
    public final boolean hasConnectedApi(Api<?> api) {
        // Ignores the api argument and reports the client's overall connection; GoogleApiClient
        // answers for that one API.
        return isConnected();
    }

    @Override
    public final void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
    }

    @Override
    public final void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override
    public final void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public final void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final Looper getLooper() {
        return looper;
    }
}
