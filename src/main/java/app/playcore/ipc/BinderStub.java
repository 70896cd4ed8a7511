/*
 * Base for binder objects that receive calls. It registers itself under a descriptor and funnels
 * incoming transactions to dispatchTransaction, which subclasses override.
 */
package app.playcore.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions that Binder answers
        // itself. User codes must carry the matching interface token, or enforceInterface throws
        // SecurityException.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // The reply parcel is not passed on, so handlers cannot write a reply.
        return dispatchTransaction(i, parcel);
    }

    public boolean dispatchTransaction(int i, Parcel parcel) throws RemoteException {
        throw null;
    }
}
