// Stand-in for Play Core's internal task run on the manager's handler once the service connects (an R8 name in the
// library): keeps the service interface, watches the binder for death and runs the tasks queued meanwhile.
package app.playcore.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceConnectedTask extends ServiceTask {
    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager owner = connection.owner;
        owner.service = (android.os.IInterface) owner.interfaceFactory.asInterface(binder);
        owner.logger.d("linkToDeath");
        try {
            owner.service.asBinder().linkToDeath(owner.deathRecipient, 0);
        } catch (RemoteException e) {
            owner.logger.error(e, "linkToDeath failed");
        }
        owner.isBinding = false;
        ArrayList pending = new ArrayList(owner.pendingTasks);
        owner.pendingTasks.clear();
        for (Object task : pending) {
            ((Runnable) task).run();
        }
    }
}
