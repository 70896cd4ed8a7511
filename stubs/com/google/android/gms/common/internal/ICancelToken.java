// Stand-in for com.google.android.gms.common.internal.ICancelToken (play-services-basement): the binder interface that cancels a pending service call.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICancelToken extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.ICancelToken";

    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements ICancelToken {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICancelToken asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICancelToken) {
                return (ICancelToken) local;
            }
            return new ICancelToken() {
                @Override
                public void cancel() throws RemoteException {
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                cancel();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
