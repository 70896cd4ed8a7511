/*
 * Warms up a custom tabs service and lets go of it: as soon as the connection is ready it calls
 * warmup with flags 0, then unbinds itself from the stored context.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class UnbindServiceConnection extends ServiceConnectionBase {

    public final Context context;

    public UnbindServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectionReady(ComponentName name, SessionConnection connection) {
        connection.warmup(0L);
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
