// Stand-in for Firebase Messaging (com.google.firebase.messaging.EnhancedIntentService): a service that handles each started intent off the main thread, then stops when idle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class EnhancedIntentService extends Service {
    /** A static that the app's R8 code reads (as y) only to load the class; it holds no setting. */
    public static int y;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();
    private int runningTasks;
    private int lastStartId;

    public abstract void handleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        // Gives no binder, unlike Firebase, whose service returns one for binding from within the
        // app.
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            runningTasks++;
        }
        if (intent == null) {
            finishTask();
            return START_NOT_STICKY;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(intent);
                } finally {
                    finishTask();
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    private void finishTask() {
        synchronized (lock) {
            runningTasks--;
            if (runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
