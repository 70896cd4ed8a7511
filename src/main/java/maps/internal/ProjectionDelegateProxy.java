/*
 * Converts between map coordinates and screen points by sending each request over the projection
 * delegate's binder.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import maps.internal.delegate.RemoteProxy;
import maps.internal.delegate.ParcelUtils;

public final class ProjectionDelegateProxy extends RemoteProxy implements ProjectionDelegate {
    public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, latLng);
        // Code 2. The reply is passed to i_2.a to produce the wrapped screen point.
        return androidx.datastore.preferences.protobuf.i_2.a(transactForResult(data, 2));
    }

    public final LatLng fromScreenLocation(com.google.android.gms.dynamic.ObjectWrapper pointWrapper) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeStrongInterface(data, pointWrapper);
        // Code 1. The reply holds a LatLng, which must be read before the reply parcel is
        // recycled, so these steps must stay in this order.
        Parcel reply = transactForResult(data, 1);
        LatLng latLng = (LatLng) ParcelUtils.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
