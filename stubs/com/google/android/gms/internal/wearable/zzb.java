// Stand-in for Wear OS (com.google.android.gms.internal.wearable.zzb): the service side of a binder interface, which checks the token and hands each call on.
package com.google.android.gms.internal.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    public zzb(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return zza(code, data, reply);
    }

    /** Handles one call; false for a code it doesn't know. */
    public boolean zza(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
