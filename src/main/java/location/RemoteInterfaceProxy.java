/*
 * Base class for binder proxies. createRequestParcel stamps the descriptor that the remote stub
 * checks. The two transact helpers send the parcel, rethrow any exception written into the reply
 * and recycle the request parcel.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;

    public RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.interfaceDescriptor = descriptor;
    }

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.interfaceDescriptor);
        return data;
    }

    /**
     * The reply is returned open for the caller to read and recycle; it is recycled here only when
     * a RuntimeException escapes.
     */
    public final Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Both parcels are recycled here, so callers must not touch them afterwards.
     */
    public final void transactWithoutReply(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
