/*
 * Base for client proxies: it holds the remote binder and its descriptor, builds request parcels
 * headed by that descriptor, and sends them.
 */
package app.playcore.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transactAndRecycle(Parcel parcel, int i) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY and the reply is null, so this returns without waiting. The
            // finally block returns the parcel to the pool even when transact throws.
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
