package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import mapsipc.BaseProxy;
import mapsipc.ParcelHelper;

/**
 * Remote form of the projection; each call is one round trip.
 */
public final class ProjectionDelegateProxy extends BaseProxy implements ProjectionDelegate {
    public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, latLng);
        return androidx.datastore.preferences.protobuf.i_2.a(transactForReply(data, 2));
    }

    /**
     * The point goes out as a binder, and the result is read as a typed object, which may be null.
     */
    public final LatLng fromScreenLocation(com.google.android.gms.dynamic.ObjectWrapper pointWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, pointWrapper);
        Parcel reply = transactForReply(data, 1);
        LatLng latLng = (LatLng) ParcelHelper.readTypedObject(reply, LatLng.CREATOR);
        // Recycled after the read, since the result is already copied out.
        reply.recycle();
        return latLng;
    }

    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
