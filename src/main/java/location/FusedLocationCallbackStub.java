/*
 * Receiving side of the same callback. RemoteInterfaceStub checks the descriptor, then
 * dispatchTransaction maps code 1 to onResult and code 2 to onComplete, both left for a subclass
 * to implement.
 */
package location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public abstract class FusedLocationCallbackStub extends RemoteInterfaceStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            zzg result = (zzg) ParcelUtils.readParcelable(parcel, zzg.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onResult(result);
            return true;
        } else if (code != 2) {
            // Returning false reports the code to Binder as unhandled.
            return false;
        } else {
            onComplete();
            return true;
        }
    }
}
