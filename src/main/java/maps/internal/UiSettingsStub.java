/*
 * Sends three settings calls to a remote UI settings delegate; each writes a single int 0 into a
 * request parcel and sends it under transaction code 3, 18 or 2. None of the methods takes a
 * parameter, so every call passes false and none can pass true.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsStub extends maps.internal.delegate.RemoteProxy implements UiSettingsDelegate {
    public UiSettingsStub(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setMyLocationButtonEnabled() throws RemoteException {
        Parcel parcel = createRequestParcel();
        int flag = maps.internal.delegate.ParcelUtils.FLAG_NONE;
        // 0 is written as the boolean false
        parcel.writeInt(0);
        transactVoid(parcel, 3);
    }

    @Override
    public final void setCompassEnabled() throws RemoteException {
        Parcel parcel = createRequestParcel();
        int flag = maps.internal.delegate.ParcelUtils.FLAG_NONE;
        // As above, the value is fixed at 0 and callers cannot choose it.
        parcel.writeInt(0);
        transactVoid(parcel, 18);
    }

    @Override
    public final void setZoomGesturesEnabled() throws RemoteException {
        Parcel parcel = createRequestParcel();
        int flag = maps.internal.delegate.ParcelUtils.FLAG_NONE;
        parcel.writeInt(0);
        // Only the transaction code, 2, tells this call apart from the other two.
        transactVoid(parcel, 2);
    }
}
