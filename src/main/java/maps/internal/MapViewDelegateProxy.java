/*
 * Sends map view calls across a binder with the same pattern as the fragment proxy, but with this
 * interface's own descriptor and transaction codes. For example, onCreate is code 2 here but code
 * 3 in the fragment proxy, so codes must not be copied between the two.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import maps.internal.delegate.RemoteProxy;
import maps.internal.delegate.ParcelUtils;

// Each call is sent to the remote delegate under its own transaction code.
public final class MapViewDelegateProxy extends RemoteProxy implements MapViewDelegate {
    public final void onStart() throws RemoteException {
        transactVoid(createRequestParcel(), 13);
    }

    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, bundle);
        transactVoid(data, 2);
    }

    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeStrongInterface(data, onMapReadyCallback);
        // Code 9. The callback goes as a strong binder so that the remote side can call it back.
        transactVoid(data, 9);
    }

    public final IObjectWrapper getView() throws RemoteException {
        // getView takes no arguments, so the bare request parcel is sent under code 8 and the
        // reply is turned into the returned wrapper by i_2.a.
        return androidx.datastore.preferences.protobuf.i_2.a(transactForResult(createRequestParcel(), 8));
    }

    public final void onLowMemory() throws RemoteException {
        transactVoid(createRequestParcel(), 6);
    }

    public final void onPause() throws RemoteException {
        transactVoid(createRequestParcel(), 4);
    }

    public final void onResume() throws RemoteException {
        transactVoid(createRequestParcel(), 3);
    }

    public final void onDestroy() throws RemoteException {
        transactVoid(createRequestParcel(), 12);
    }

    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, bundle);
        // Code 7 returns a reply that this method reads and then recycles itself.
        Parcel reply = transactForResult(data, 7);
        // A nonzero flag means a saved Bundle follows and is read into the caller's bundle. A zero
        // flag leaves the bundle as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    public final void onDestroyView() throws RemoteException {
        transactVoid(createRequestParcel(), 5);
    }

    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }
}
