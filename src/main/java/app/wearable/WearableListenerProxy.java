/*
 * Sending side of the listener interface. Each method gets a parcel from zza, writes its argument,
 * and hands the parcel to zzb with a fixed transaction code. WearableListenerStub2 reads that code
 * back with the same argument type. The codes are 1 to 9 and 13, and the method order here does
 * not follow them: for example, onBatchChanged uses 5 and onChannelInfo uses 6.
 */
package app.wearable;

import android.os.IBinder;

public final class WearableListenerProxy extends com.google.android.gms.internal.wearable.zza implements WearableListener {

    /**
     * This descriptor string is the same one WearableListenerStub2 passes to its base class.
     */
    public WearableListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableListener");
    }

    @Override
    public final void onDataChanged(com.google.android.gms.common.data.DataHolder value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        // zzc.zzc writes the value, and the stub reads it back in case 1 with DataHolder.CREATOR.
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 1);
    }

    @Override
    public final void onMessageReceived(com.google.android.gms.wearable.internal.zzfx value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 2);
    }

    @Override
    public final void onChannelClosed(com.google.android.gms.wearable.internal.zzgm value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 3);
    }

    @Override
    public final void onChannelOpened(com.google.android.gms.wearable.internal.zzgm value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 4);
    }

    @Override
    public final void onChannelInfo(com.google.android.gms.wearable.internal.zzl value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        // Code 6 matches the stub's case 6, which reads a zzl.
        zzb(parcel, 6);
    }

    @Override
    public final void onChannelChanged(com.google.android.gms.wearable.internal.zzbf value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 7);
    }

    @Override
    public final void onCapabilityChanged(com.google.android.gms.wearable.internal.zzao value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 8);
    }

    @Override
    public final void onInputReceived(com.google.android.gms.wearable.internal.zzi value) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, value);
        zzb(parcel, 9);
    }

    @Override
    public final void onBatchChanged(java.util.ArrayList batch) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        // Written as a typed list rather than with zzc.zzc. The stub reads it with
        // createTypedArrayList and zzgm.CREATOR, so the elements must be zzgm.
        parcel.writeTypedList(batch);
        zzb(parcel, 5);
    }

    @Override
    public final void onRpcRequest(com.google.android.gms.wearable.internal.zzfx request, RpcResponseCallback rpcResponseCallback) throws android.os.RemoteException {
        android.os.Parcel parcel = zza();
        com.google.android.gms.internal.wearable.zzc.zzc(parcel, request);
        // A null callback is sent as a null binder, and the stub then passes null to onRpcRequest.
        // Otherwise the callback's binder goes after the request, matching the stub's read order.
        parcel.writeStrongBinder(rpcResponseCallback == null ? null : rpcResponseCallback.asBinder());
        zzb(parcel, 13);
    }
}
