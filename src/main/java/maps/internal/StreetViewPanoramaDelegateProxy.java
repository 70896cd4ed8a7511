/*
 * Wraps a remote panorama delegate binder under its descriptor and adds no calls of its own to
 * RemoteProxy.
 */
package maps.internal;

import android.os.IBinder;

import maps.internal.delegate.RemoteProxy;

public final class StreetViewPanoramaDelegateProxy extends RemoteProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
