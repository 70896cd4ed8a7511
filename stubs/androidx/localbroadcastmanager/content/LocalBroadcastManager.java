// Stand-in for androidx.localbroadcastmanager (LocalBroadcastManager): in-process broadcasts, matched by IntentFilter and delivered on the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LocalBroadcastManager {
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler;
    private final ArrayList<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final IntentFilter filter;
        final BroadcastReceiver receiver;

        Registration(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            // One per application: a test run gives each test its own.
            if (instance == null || instance.appContext != context.getApplicationContext()) {
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private LocalBroadcastManager(Context context) {
        appContext = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Registration(filter, receiver));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (registrations) {
            registrations.removeIf(r -> r.receiver == receiver);
        }
    }

    public boolean sendBroadcast(Intent intent) {
        final ArrayList<BroadcastReceiver> receivers = matching(intent);
        if (receivers.isEmpty()) {
            return false;
        }
        // Receivers are fixed at send time, so one unregistered before this task runs still gets
        // the intent. The library marks unregistered records dead and skips them at delivery.
        handler.post(() -> {
            for (BroadcastReceiver receiver : receivers) {
                receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }

    /**
     * Only this intent is delivered. The library's sendBroadcastSync first runs every broadcast
     * still pending from sendBroadcast.
     */
    public void sendBroadcastSync(Intent intent) {
        for (BroadcastReceiver receiver : matching(intent)) {
            receiver.onReceive(appContext, intent);
        }
    }

    private ArrayList<BroadcastReceiver> matching(Intent intent) {
        ArrayList<BroadcastReceiver> result = new ArrayList<>();
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    result.add(r.receiver);
                }
            }
        }
        return result;
    }
}
