/*
 * Handles info window clicks that the map sends over a binder by hiding the clicked marker's info
 * window.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

import maps.internal.delegate.BinderStub;
import mapsipc.MarkerDelegateStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnInfoWindowClickListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The clicked marker arrives as a binder and is wrapped in a Marker so that its info
        // window can be controlled from here.
        Marker marker = new Marker(MarkerDelegateStub.asInterface(parcel.readStrongBinder()));
        // Checks that the parcel holds nothing beyond the marker before acting on it.
        ParcelUtils.enforceNoDataAvail(parcel);
        marker.hideInfoWindow();
        reply.writeNoException();
        return true;
    }

    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }
}
