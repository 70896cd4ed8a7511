// Stand-in for play-services-cloud-messaging's internal Messenger connection (an R8 name): binds to the Google
// Play services messaging service, sends the queued requests over a Messenger and hands each reply to its
// request. Once it unbinds it refuses new requests, and IpcClientManager starts a fresh one.
package app.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.cloudmessaging.zzq;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public final class MessengerIpcClient implements ServiceConnection {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int DISCONNECTING = 3;
    private static final int DEAD = 4;

    public final IpcClientManager manager;
    public final SparseArray<IpcRequest<?>> requests = new SparseArray<>();
    private final Queue<IpcRequest<?>> pending = new ArrayDeque<>();
    private final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleReply));
    private Messenger service;
    private int state = DISCONNECTED;

    public MessengerIpcClient(IpcClientManager manager) {
        this.manager = manager;
    }

    /** Queues the request; false once this connection is going away. */
    public final synchronized boolean enqueue(IpcRequest<?> request) {
        switch (state) {
            case DISCONNECTED:
                pending.add(request);
                state = CONNECTING;
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                intent.setPackage("com.google.android.gms");
                try {
                    if (!manager.context.bindService(intent, this, 1)) {
                        fail("Unable to bind to service", null);
                    } else {
                        manager.executor.schedule(this::connectTimedOut, 30, TimeUnit.SECONDS);
                    }
                } catch (SecurityException e) {
                    fail("Unable to bind to service", e);
                }
                return true;
            case CONNECTING:
                pending.add(request);
                return true;
            case CONNECTED:
                pending.add(request);
                sendPending();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        manager.executor.execute(() -> {
            synchronized (this) {
                if (binder == null) {
                    fail("Null service connection", null);
                    return;
                }
                service = new Messenger(binder);
                state = CONNECTED;
                sendPending();
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        manager.executor.execute(() -> fail("Service disconnected", null));
    }

    /** Unbinds once nothing waits any more. */
    public final synchronized void unbindIfIdle() {
        if (state == CONNECTED && pending.isEmpty() && requests.size() == 0) {
            state = DISCONNECTING;
            manager.context.unbindService(this);
        }
    }

    private void sendPending() {
        while (!pending.isEmpty()) {
            IpcRequest<?> request = pending.poll();
            requests.put(request.requestId, request);
            manager.executor.schedule(() -> timeOut(request.requestId), 30, TimeUnit.SECONDS);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            message.replyTo = replyMessenger;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", manager.context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                fail(e.getMessage(), e);
                return;
            }
        }
    }

    private boolean handleReply(Message message) {
        int requestId = message.arg1;
        IpcRequest<?> request;
        synchronized (this) {
            request = requests.get(requestId);
            if (request == null) {
                Log.w("MessengerIpcClient", "Received response for unknown request: " + requestId);
                return true;
            }
            requests.remove(requestId);
            unbindIfIdle();
        }
        Bundle data = message.getData();
        if (data.getBoolean("unsupported", false)) {
            request.fail(new zzq("Not supported by GmsCore", null));
        } else {
            request.handleResponse(data);
        }
        return true;
    }

    private synchronized void timeOut(int requestId) {
        IpcRequest<?> request = requests.get(requestId);
        if (request != null) {
            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
            requests.remove(requestId);
            request.fail(new zzq("Timed out waiting for response", null));
            unbindIfIdle();
        }
    }

    private synchronized void connectTimedOut() {
        if (state == CONNECTING) {
            fail("Timed out while binding", null);
        }
    }

    /** Fails every waiting request; the connection is dead afterwards. */
    private synchronized void fail(String message, Throwable cause) {
        if (state == DEAD) {
            return;
        }
        if (state == CONNECTING || state == CONNECTED) {
            try {
                manager.context.unbindService(this);
            } catch (IllegalArgumentException e) {
                // Not bound: the bind itself failed.
            }
        }
        state = DEAD;
        zzq error = new zzq(message, cause);
        for (IpcRequest<?> request : pending) {
            request.fail(error);
        }
        pending.clear();
        for (int i = 0; i < requests.size(); i++) {
            requests.valueAt(i).fail(error);
        }
        requests.clear();
    }
}
