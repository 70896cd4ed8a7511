/*
 * Client side of the camera update factory. newCameraPosition writes its argument into a request
 * parcel and sends it through the binder held by RemoteProxy, under the interface descriptor given
 * to the constructor.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

import maps.internal.delegate.RemoteProxy;
import maps.internal.delegate.ParcelUtils;

public final class CameraUpdateFactoryDelegateProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, cameraPosition);
        // Transaction code 7 selects newCameraPosition on the remote side, and the reply parcel is
        // passed to i_2.a to produce the returned wrapper.
        return androidx.datastore.preferences.protobuf.i_2.a(transactForResult(data, 7));
    }

    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
