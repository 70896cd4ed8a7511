/*
 * Base class for binder stubs. It registers itself under a descriptor, checks that descriptor on
 * incoming calls and hands them to dispatchTransaction, which subclasses override.
 */
package location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes up to 16777215, the last call-transaction code, are user calls and must carry the
        // descriptor. Higher codes go to Binder first, and only the ones it does not handle reach
        // dispatchTransaction.
        if (code <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, parcel, reply, flags)) {
            return true;
        }
        return dispatchTransaction(code, parcel);
    }

    public boolean dispatchTransaction(int code, Parcel parcel) throws RemoteException {
        throw null;
    }
}
