package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsipc.BaseStub;
import mapsipc.ParcelHelper;

/**
 * Maps a null binder to a null delegate; a local binder is used directly, a remote one is wrapped.
 */
public abstract class OnMapReadyCallbackStub extends BaseStub implements OnMapReadyCallback {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        GoogleMapDelegate googleMapDelegate = null;
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            googleMapDelegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new EventBuffer(strongBinder);
        }
        // Reading must finish before the callback runs.
        ParcelHelper.finishReading(parcel);
        onMapReady(googleMapDelegate);
        reply.writeNoException();
        return true;
    }

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }
}
