/*
 * Sends map fragment calls across a binder. Each method builds a request parcel, writes its
 * arguments in the order the remote side reads them, and issues a transaction. Calls with no
 * result use transactVoid, while createView and onSaveInstanceState use transactForResult and read
 * the reply.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import maps.internal.delegate.RemoteProxy;
import maps.internal.delegate.ParcelUtils;

// Each call is sent to the remote delegate under its own transaction code.
public final class MapFragmentDelegateProxy extends RemoteProxy implements MapFragmentDelegate {
    public final void onStart() throws RemoteException {
        transactVoid(createRequestParcel(), 16);
    }

    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, bundle);
        transactVoid(data, 3);
    }

    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        // The callback is written as a strong binder so that the remote map can call onMapReady
        // back in this process.
        ParcelUtils.writeStrongInterface(data, onMapReadyCallback);
        transactVoid(data, 12);
    }

    public final void onStop() throws RemoteException {
        transactVoid(createRequestParcel(), 7);
    }

    public final IObjectWrapper createView(com.google.android.gms.dynamic.ObjectWrapper firstWrapper,
            com.google.android.gms.dynamic.ObjectWrapper secondWrapper, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        // The two wrappers and then the bundle must be written in the order the remote createView
        // reads them.
        ParcelUtils.writeStrongInterface(data, firstWrapper);
        ParcelUtils.writeStrongInterface(data, secondWrapper);
        ParcelUtils.writeParcelable(data, bundle);
        // Code 4. The reply parcel is passed to i_2.a, and that result is returned as the view
        // wrapper.
        return androidx.datastore.preferences.protobuf.i_2.a(transactForResult(data, 4));
    }

    public final void initialize(com.google.android.gms.dynamic.ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        // Writes the wrapper, the map options and the bundle, in that order, under code 2.
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeParcelable(data, googleMapOptions);
        ParcelUtils.writeParcelable(data, bundle);
        transactVoid(data, 2);
    }

    public final void onLowMemory() throws RemoteException {
        transactVoid(createRequestParcel(), 9);
    }

    public final void onPause() throws RemoteException {
        transactVoid(createRequestParcel(), 6);
    }

    public final void onResume() throws RemoteException {
        transactVoid(createRequestParcel(), 5);
    }

    public final void onDestroy() throws RemoteException {
        transactVoid(createRequestParcel(), 15);
    }

    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, bundle);
        // Unlike the other lifecycle calls, this one needs the reply, so transactForResult is used
        // and the reply parcel is recycled here once read.
        Parcel reply = transactForResult(data, 10);
        // A nonzero flag means a Bundle follows, and it is read into the caller's bundle in place,
        // so the saved state reaches the caller without a return value. A zero flag leaves the
        // bundle unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    public final void onDestroyView() throws RemoteException {
        transactVoid(createRequestParcel(), 8);
    }

    /**
     * The binder and descriptor are handed to RemoteProxy, and every transaction above goes
     * through them.
     */
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }
}
