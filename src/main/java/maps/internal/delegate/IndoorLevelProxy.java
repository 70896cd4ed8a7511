/*
 * Client side of the indoor level interface. Each query builds a token-stamped request, sends it
 * under its own code, reads one value from the reply and recycles the reply before returning.
 * activate expects no reply data, so it goes through transactVoid, which recycles both parcels.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IndoorLevelProxy extends RemoteProxy implements IndoorLevelDelegate {
    public IndoorLevelProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    }

    @Override
    public final int getLevelIndex() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 5);
        int readInt = parcel.readInt();
       	// Recycle only after the read, because a recycled parcel returns to the pool and may be
       	// reused.
       	parcel.recycle();
       	return readInt;
    }

    @Override
    public final String getName() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 1);
        String readString = parcel.readString();
       	parcel.recycle();
       	return readString;
    }

    @Override
    public final String getShortName() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 2);
        String readString = parcel.readString();
       	parcel.recycle();
       	return readString;
    }

    @Override
    public final void activate() throws RemoteException {
        Parcel data = createRequestParcel();
		transactVoid(data, 3);
    }

    @Override
    public final boolean equalsRemote(IndoorLevelDelegate o) throws RemoteException {
        Parcel data = createRequestParcel();
        // The other level is written with ParcelUtils.writeStrongInterface. The answer comes back
        // as an int, and any nonzero value means equal.
        ParcelUtils.writeStrongInterface(data, o);
       	Parcel parcel = transactForResult(data, 4);
        boolean z = parcel.readInt() != 0;
       	parcel.recycle();
        return z;
    }
}
