/*
 * Calls the location manager service across a binder. Every method builds a request parcel stamped
 * with the service descriptor, writes its arguments in a fixed order and sends it under a fixed
 * transaction code, and RemoteInterfaceProxy recycles the request parcel. Methods that return a
 * value use transact and must recycle the reply themselves after reading it. The rest use
 * transactWithoutReply and get results back through the callback written into the parcel.
 */
package location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class GoogleLocationManagerProxy extends RemoteInterfaceProxy implements GoogleLocationManagerService {
    public GoogleLocationManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        // The transaction code selects the remote method, so it must equal the service's own
        // number for this call. The reply must be read before it is recycled.
        Parcel reply = transact(data, 34);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelUtils.readParcelable(reply, LocationAvailability.CREATOR);
        reply.recycle();
        return locationAvailability;
    }

    @Override
    public final void requestLastLocation(LastLocationRequest lastLocationRequest, LocationTaskCallback callback) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, lastLocationRequest);
        // The callback is written as a strong binder so the service can later call back into this
        // process; the result arrives there, not in a reply.
        ParcelUtils.writeStrongInterface(data, callback);
        transactWithoutReply(data, 82);
    }

    @Override
    public final ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationTaskCallback callback) throws RemoteException {
        ICancelToken cancelToken;
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, currentLocationRequest);
        ParcelUtils.writeStrongInterface(data, callback);
        Parcel reply = transact(data, 87);
        // A reply that carries no binder yields a null ICancelToken, so callers receive null here.
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            cancelToken = null;
        } else {
            // A binder in this process yields its local ICancelToken directly. A remote binder is
            // wrapped by ICancelToken.Stub.asInterface.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            cancelToken = queryLocalInterface instanceof ICancelToken ? (ICancelToken) queryLocalInterface : ICancelToken.Stub.asInterface(readStrongBinder);
        }
        reply.recycle();
        return cancelToken;
    }

    @Override
    public final void requestLocationUpdatesInternal(zzdb zzdb, LocationRequest locationRequest, StatusCallback statusCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, zzdb);
        ParcelUtils.writeParcelable(data, locationRequest);
        ParcelUtils.writeStrongInterface(data, statusCallback);
        transactWithoutReply(data, 88);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // No arguments follow the descriptor; the Location is decoded straight from the reply.
        Parcel reply = transact(createRequestParcel(), 7);
        Location location = (Location) ParcelUtils.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void removeLocationUpdates(zzdb zzdb, StatusCallback statusCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, zzdb);
        ParcelUtils.writeStrongInterface(data, statusCallback);
        transactWithoutReply(data, 89);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, locationSettingsRequest);
        ParcelUtils.writeStrongInterface(data, settingsCallback);
        // A null string is written last, after the callback; its position is part of the parcel
        // layout sent under code 63.
        data.writeString(null);
        transactWithoutReply(data, 63);
    }

    @Override
    public final void setConfig(zzdf zzdf) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, zzdf);
        transactWithoutReply(data, 59);
    }
}
