/*
 * Issues a Wearable API call over a GoogleApiClient. doExecute gets the bound service, writes a
 * NodesResultCallback into a parcel obtained from the service, and passes that parcel with the
 * value 15 to the service's zzb. If the call cannot complete, createFailedResult gives a
 * StatusListResult with the status and an empty list.
 */
package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;
import com.google.android.gms.wearable.Wearable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class ResultRequest extends ApiMethodImpl {
    public ResultRequest(GoogleApiClient client) {
        super(Wearable.API, client);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The failed result carries an empty list, not null.
        return new StatusListResult(status, new ArrayList<>());
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient api) throws RemoteException {
        // The client must be a WearableGmsClient whose service is a WearableServiceProxy; any
        // other type throws ClassCastException.
        com.google.android.gms.internal.wearable.zza service = (WearableServiceProxy) ((WearableGmsClient) api).getService();
        NodesResultCallback callback = new NodesResultCallback(this);
        Parcel data = service.zza();
        // Static field read; the value itself is not used.
        int ignored = com.google.android.gms.internal.wearable.zzc.zza;
        // The callback, built with this request, is written into the parcel before it is handed to
        // zzb.
        data.writeStrongBinder(callback);
        service.zzb(data, 15);
    }
}
