// Stand-in for Play Core's internal service connection manager (R8-named in the library): binds to a Play Store service on
// its own handler thread, queues the tasks that wait for the binding and fails the waiting task sources when
// the binding ends.
package app.playcore.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.Logger;

public final class ServiceConnectionManager {
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    public final Context context;
    public final Logger logger;
    public final String tag;
    public final Intent serviceIntent;
    public final InterfaceFactory interfaceFactory;
    public final ArrayList pendingTasks = new ArrayList();
    public final Set<TaskCompletionSource> taskSources = new HashSet<>();
    public final Object lock = new Object();
    public boolean isBinding;
    public ServiceConnectionImpl serviceConnection;
    public IInterface service;
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            logger.d("reportBinderDeath");
            failTaskSources();
        }
    };

    public ServiceConnectionManager(Context context, Logger logger, String tag, Intent serviceIntent,
                                    InterfaceFactory interfaceFactory) {
        this.context = context;
        this.logger = logger;
        this.tag = tag;
        this.serviceIntent = serviceIntent;
        this.interfaceFactory = interfaceFactory;
    }

    public final Handler getHandler() {
        synchronized (HANDLERS) {
            Handler handler = HANDLERS.get(tag);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(tag, 10);
                thread.start();
                handler = new Handler(thread.getLooper());
                HANDLERS.put(tag, handler);
            }
            return handler;
        }
    }

    /** Runs the task once the service is bound; the source is failed if the binding ends first. */
    public final void submit(ServiceTask task, TaskCompletionSource source) {
        synchronized (lock) {
            taskSources.add(source);
            source.getTask().addOnCompleteListener(new ListenerRemovalCallback(this, source));
        }
        getHandler().post(new BindServiceTask(this, source, task));
    }

    public final void unbind() {
        getHandler().post(new UnbindServiceTask(this));
    }

    public final void finishUnbind() {
        failTaskSources();
    }

    private void failTaskSources() {
        synchronized (lock) {
            for (TaskCompletionSource source : taskSources) {
                source.trySetException(new RemoteException(tag + " : Binder has died."));
            }
            taskSources.clear();
        }
    }
}
