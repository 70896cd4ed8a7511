/*
 * Receives the platform's bind callbacks for a ServiceConnectionManager and does no work itself:
 * each callback is logged and turned into a task posted to the manager's handler.
 */
package app.playcore.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final ServiceConnectionManager owner;

    public ServiceConnectionImpl(ServiceConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.owner.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // Posting means the binder is taken up on the handler's thread, in order with other tasks
        // posted there.
        this.owner.getHandler().post(new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        this.owner.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        this.owner.getHandler().post(new UnlinkDeathTask(this));
    }
}
