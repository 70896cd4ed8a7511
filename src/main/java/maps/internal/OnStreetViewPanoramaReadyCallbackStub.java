/*
 * Handles the panorama-ready transaction. It resolves the panorama delegate from the incoming
 * binder, then notifies the callback held by the PanoramaChangeListener that this stub belongs to.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import maps.listeners.PanoramaChangeListener;
import maps.internal.delegate.BinderStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        StreetViewPanoramaDelegate streetViewPanoramaDelegateProxy = null;
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // A delegate in the same process is used directly, and a remote one is wrapped in
            // StreetViewPanoramaDelegateProxy. A null binder leaves the delegate null.
            streetViewPanoramaDelegateProxy = localInterface instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) localInterface : new StreetViewPanoramaDelegateProxy(strongBinder);
        }
        ParcelUtils.enforceNoDataAvail(parcel);
        // This stub must be a PanoramaChangeListener, since its callback field is the one that
        // gets notified.
        PanoramaChangeListener listener = (PanoramaChangeListener) this;
        // The panorama wrapper is built but not handed to the callback.
        new com.google.android.gms.maps.StreetViewPanorama(streetViewPanoramaDelegateProxy);
        // onPanoramaReady takes no arguments, so the callback learns only that the panorama is
        // ready.
        listener.callback.onPanoramaReady();
        reply.writeNoException();
        return true;
    }

    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }
}
