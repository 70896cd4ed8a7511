/*
 * Holds a remote IBinder and its interface descriptor, and provides the request steps that every
 * proxy here uses. The required order is createRequestParcel first, then exactly one of
 * transactVoid or transactForResult on that parcel.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactVoid(Parcel data, int type) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(type, data, reply, 0);
            // readException rethrows any exception the remote side recorded in the reply, so the
            // failure surfaces in the caller.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final Parcel transactForResult(Parcel data, int type) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(type, data, reply, 0);
            reply.readException();
            // On success the caller owns the returned reply and must recycle it. On a
            // RuntimeException the reply is recycled here before the rethrow.
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is always recycled, so callers must not use data after this call.
            data.recycle();
        }
    }
}
