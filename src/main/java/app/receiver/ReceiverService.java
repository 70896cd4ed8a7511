/*
 * Binder interface that sends one Bundle to another process and returns an int. asInterface
 * returns the local implementation when the binder lives in this process. Otherwise it wraps the
 * binder in a proxy that marshals the call into parcels.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int submitBundle(Bundle bundle) throws RemoteException;

    public static abstract class ReceiverServiceStub extends Binder implements ReceiverService {
        public static final int TRANSACTION_submit;

        static {
            TRANSACTION_submit = 0;
        }

        public static ReceiverService asInterface(IBinder binder) {
            // The proxy writes this same descriptor string as its interface token, so the two must
            // match.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) ? new ReceiverServiceProxy(binder) : (ReceiverService) queryLocalInterface;
        }

        public static final class ReceiverServiceProxy implements ReceiverService {
            public final IBinder remote;

            public ReceiverServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int submitBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // Writes 1 ahead of the bundle, the AIDL layout for a present parcelable; a
                    // null bundle throws NullPointerException in writeToParcel.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int unused = ReceiverServiceStub.TRANSACTION_submit;
                    }
                    // Rethrows any exception the remote side wrote into the reply before the int
                    // result is read. The finally block recycles both parcels on success and on
                    // failure.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
