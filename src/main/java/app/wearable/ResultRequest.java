package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import api.ApiResult;
import api.calls.ApiCall;
import api.connection.ApiClient;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Asynchronous call whose result is a status together with a list.
 */
public final class ResultRequest extends ApiCall {
    public ResultRequest(ApiClient client) {
        // The 2 is passed through to the base call unchanged.
        super(client, 2);
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        // A failure yields an empty list rather than null.
        return new StatusListResult(status, new ArrayList<>());
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a_2.e api) throws RemoteException {
        com.google.android.gms.internal.wearable.zza service = (WearableService) ((WearableServiceClient) api).getService();
        NodesResultCallback callback = new NodesResultCallback(this);
        Parcel data = service.zza();
        // Static field read; the value itself is not used.
        int ignored = com.google.android.gms.internal.wearable.zzc.zza;
        // The callback binder must be written before the transaction code is sent.
        data.writeStrongBinder(callback);
        // Sends the request as transaction code 15.
        service.zzb(data, 15);
    }
}
