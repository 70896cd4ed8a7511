/*
 * Binder callback contract pairing a result delivery that carries a zzg with a separate completion
 * signal.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onResult(zzg result) throws RemoteException;
}
