/*
 * Binder interface for the location manager service. On the client side it is implemented by
 * GoogleLocationManagerProxy and reached through the connected client's service object, as
 * CurrentLocationExecutor does when it casts getService().
 */
package location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface GoogleLocationManagerService extends IInterface {
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback) throws RemoteException;

    @Deprecated
    ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationTaskCallback callback) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;

    @Deprecated
    LocationAvailability getLocationAvailability(String str) throws RemoteException;

    void removeLocationUpdates(zzdb zzdb, StatusCallback statusCallback) throws RemoteException;

    @Deprecated
    void requestLastLocation(LastLocationRequest lastLocationRequest, LocationTaskCallback callback) throws RemoteException;

    /**
     * Paired by name with removeLocationUpdates, which also takes a zzdb and a StatusCallback.
     */
    void requestLocationUpdatesInternal(zzdb zzdb, LocationRequest locationRequest, StatusCallback statusCallback) throws RemoteException;

    @Deprecated
    void setConfig(zzdf zzdf) throws RemoteException;
}
