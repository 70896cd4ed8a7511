/*
 * Forwards lifecycle and view calls to a remote panorama view delegate over a binder. Each method
 * starts from createRequestParcel, writes a Bundle or listener if it has one, and sends the parcel
 * under its own transaction code; the ten methods use each code from 2 to 11 exactly once. Calls
 * with no result go through transactVoid, while getView and onSaveInstanceState read a reply
 * parcel back.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class StreetViewPanoramaViewStub extends maps.internal.delegate.RemoteProxy implements StreetViewPanoramaFragmentDelegate {
    public StreetViewPanoramaViewStub(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(createRequestParcel(), 11);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        // The bundle is written with the same helper that onSaveInstanceState uses, so both sides
        // see the bundle in one layout.
        maps.internal.delegate.ParcelUtils.writeParcelable(parcel, bundle);
        transactVoid(parcel, 2);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        // The reply of transaction 8 is passed to i_2.a, and whatever it returns is handed back as
        // the view wrapper.
        return androidx.datastore.preferences.protobuf.i_2.a(transactForResult(createRequestParcel(), 8));
    }

    @Override
    public final void getStreetViewPanoramaAsync(maps.listeners.PanoramaChangeListener listener)
            throws RemoteException {
        Parcel parcel = createRequestParcel();
        // The listener is written through writeStrongInterface, which puts an interface reference
        // into the parcel rather than copied field values.
        maps.internal.delegate.ParcelUtils.writeStrongInterface(parcel, listener);
        transactVoid(parcel, 9);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(createRequestParcel(), 6);
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(createRequestParcel(), 4);
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(createRequestParcel(), 3);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(createRequestParcel(), 10);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        maps.internal.delegate.ParcelUtils.writeParcelable(parcel, bundle);
        // Unlike the other void calls, this one needs the reply, because saved state comes back in
        // it.
        Parcel parcel1 = transactForResult(parcel, 7);
        // A non-zero marker means the remote side returned saved state to copy back
        if (parcel1.readInt() != 0) {
            // The caller's bundle is filled in place, so state reaches the caller through the
            // argument; with a zero marker the bundle keeps its previous contents, and a null
            // bundle would fail here only when the marker is non-zero.
            bundle.readFromParcel(parcel1);
        }
        // This method owns the reply once transactForResult returns, so it recycles it after
        // reading.
        parcel1.recycle();
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transactVoid(createRequestParcel(), 5);
    }
}
