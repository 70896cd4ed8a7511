/*
 * Sends callback events to another process. Each method builds a request parcel stamped with the
 * interface descriptor and blocks on transactWithoutReply, which rethrows any exception the other
 * side reported.
 */
package location;

import android.os.IBinder;

/**
 * Client side of IFusedLocationProviderCallback: code 1 sends a result, code 2 tells completion.
 */
public final class FusedLocationCallbackProxy extends RemoteInterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void onResult(com.google.android.gms.internal.location.zzg result) throws android.os.RemoteException {
        android.os.Parcel parcel = createRequestParcel();
        ParcelUtils.writeParcelable(parcel, result);
        // Code 1 must match the id that FusedLocationCallbackStub decodes.
        transactWithoutReply(parcel, 1);
    }

    @Override
    public final void onComplete() throws android.os.RemoteException {
        transactWithoutReply(createRequestParcel(), 2);
    }
}
