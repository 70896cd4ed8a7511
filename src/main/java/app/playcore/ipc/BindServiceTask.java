/*
 * Routes one service call through the connection manager. With no live service and no bind in
 * flight, it queues the call and starts binding; while a bind is in flight, it only queues the
 * call; otherwise it runs the call at once. Queued calls wait in the manager's pendingTasks list.
 */
package app.playcore.ipc;

import android.os.IInterface;

import com.google.android.play.core.internal.zzat;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindServiceTask extends ServiceTask {
    public final ServiceConnectionManager connection;
    public final ServiceTask pendingTask;

    public BindServiceTask(ServiceConnectionManager connection, TaskCompletionSource callback, ServiceTask serviceTask) {
        super(callback);
        this.connection = connection;
        this.pendingTask = serviceTask;
    }

    @Override
    public final void execute() {
        IInterface iInterface = this.connection.service;
        ArrayList arrayList = this.connection.pendingTasks;
        Runnable runnable = this.pendingTask;
        logging.Logger logger = this.connection.logger;
        // isBinding is set before bindService so that a task arriving meanwhile takes the waiting
        // branch instead of binding a second time.
        if (iInterface == null && !this.connection.isBinding) {
            logger.d("Initiate binding to the service.");
            arrayList.add(runnable);
            ServiceConnectionManager owner = this.connection;
            ServiceConnectionImpl serviceConnection = new ServiceConnectionImpl(this.connection);
            owner.serviceConnection = serviceConnection;
            this.connection.isBinding = true;
            // Flag 1 is Context.BIND_AUTO_CREATE; a true result means the connection callbacks
            // will follow.
            if (this.connection.context.bindService(this.connection.serviceIntent, this.connection.serviceConnection, 1)) {
                return;
            }
            logger.d("Failed to bind to the service.");
            this.connection.isBinding = false;
            // On failure, every queued task, not only this one, has its error callback failed, and
            // the queue is cleared so that none of them runs later.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                TaskCompletionSource errorCallback = ((ServiceTask) it.next()).errorCallback;
                if (errorCallback != null) {
                    errorCallback.setException(new zzat());
                }
            }
            arrayList.clear();
        } else if (this.connection.isBinding) {
            logger.d("Waiting to bind to the service.");
            arrayList.add(runnable);
        } else {
            runnable.run();
        }
    }

}
