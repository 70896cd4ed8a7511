/*
 * Receiving end of a Binder interface. The constructor registers the object under its descriptor,
 * and onTransact checks each incoming call before passing its code and parcels to dispatchStub,
 * which subclasses override to decode them.
 */
package maps.internal.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int type, Parcel data,  Parcel reply, int flags) throws RemoteException {
        if (type > 0x00ffffff) {  // Codes above the user transaction range go to Binder first.
            if (super.onTransact(type, data, reply, flags)) {
                return true;
            }
        } else {
            // User transaction codes must carry this interface's token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Reached for user codes once the token check passes, and for higher codes that Binder's
        // own handling declined.
        return dispatchStub(type, data, reply);
    }

    public boolean dispatchStub(int type, Parcel data,  Parcel reply) throws RemoteException {
        throw null;
    }
}
