/*
 * Turns the incoming map-ready transaction into a call to onMapReady with a usable map delegate.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import maps.internal.delegate.BinderStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnMapReadyCallbackStub extends BinderStub implements OnMapReadyCallback {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        GoogleMapDelegate googleMapDelegate = null;
        // A null binder is passed on as a null delegate.
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // If the delegate lives in this process, the local object is used directly. Otherwise
            // the binder is wrapped in an EventBuffer, which implements GoogleMapDelegate.
            googleMapDelegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new EventBuffer(strongBinder);
        }
        // Extra data after the binder is rejected before the subclass's onMapReady runs.
        ParcelUtils.enforceNoDataAvail(parcel);
        onMapReady(googleMapDelegate);
        reply.writeNoException();
        return true;
    }

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }
}
