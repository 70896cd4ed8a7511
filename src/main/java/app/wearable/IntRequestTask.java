/*
 * Wearable API call that sends an int request code to the bound wearable service over Binder, with
 * an EntriesResultCallback built around this task. The base ApiMethodImpl runs doExecute with the
 * connected client and uses createFailedResult when the call fails.
 */
package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;
import com.google.android.gms.wearable.Wearable;

public final class IntRequestTask extends ApiMethodImpl {
    public final int requestCode;

    public IntRequestTask(GoogleApiClient client, int requestCode) {
        super(Wearable.API, client);
        this.requestCode = requestCode;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The second argument is null, so a failed result carries only the status.
        return new DataItemsResult(status, null);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        com.google.android.gms.internal.wearable.zza service = (WearableServiceProxy) ((WearableGmsClient) client).getService();
        EntriesResultCallback callback = new EntriesResultCallback(this);
        Parcel parcel = service.zza();
        int serviceVersion = com.google.android.gms.internal.wearable.zzc.zza;
        // The callback binder is written before the request code. The receiving side reads a
        // Parcel positionally, so swapping these writes would misalign both values.
        parcel.writeStrongBinder(callback);
        parcel.writeInt(requestCode);
        // Binder transaction 43 with the callback and the request code.
        service.zzb(parcel, 43);
    }
}
