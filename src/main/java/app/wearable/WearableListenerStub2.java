/*
 * Receives listener transactions and dispatches them by code. Codes 1 to 9 and 13 read their
 * arguments, check the parcel, call the matching WearableListener method and return true. Code 14
 * reads and checks an argument but calls nothing. Codes 10 to 12 and unknown codes return false.
 * The reply parcel is never written for any code.
 */
package app.wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.zzc;
import com.google.android.gms.internal.wearable.zzb;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

public abstract class WearableListenerStub2 extends zzb implements WearableListener {
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply) throws RemoteException {
        // Set to true just before each handled return. Only the unhandled codes return false, and
        // they do so directly.
        boolean handled;
        switch (i) {
            case 1:
                // The codes mirror WearableListenerProxy, so code 1 is onDataChanged.
                DataHolder dataHolder = (DataHolder) zzc.zza(parcel, DataHolder.CREATOR);

                // The check runs after the argument is fully read and before the handler sees it.
                zzc.zzb(parcel);
                onDataChanged(dataHolder);
                handled = true;

                return handled;
            case 2:
                zzfx message = (zzfx) zzc.zza(parcel, zzfx.CREATOR);
                zzc.zzb(parcel);
                onMessageReceived(message);
                handled = true;
                return handled;
            case 3:
                zzgm closedChannel = (zzgm) zzc.zza(parcel, zzgm.CREATOR);
                zzc.zzb(parcel);
                onChannelClosed(closedChannel);
                handled = true;
                return handled;
            case 4:
                zzgm openedChannel = (zzgm) zzc.zza(parcel, zzgm.CREATOR);
                zzc.zzb(parcel);
                onChannelOpened(openedChannel);
                handled = true;
                return handled;
            case 5:
                // The batch is read directly as a typed list rather than through zzc.zza, and each
                // element is built with zzgm.CREATOR.
                ArrayList batch = parcel.createTypedArrayList(zzgm.CREATOR);
                zzc.zzb(parcel);
                onBatchChanged(batch);
                handled = true;
                return handled;
            case 6:
                zzl channelInfo = (zzl) zzc.zza(parcel, zzl.CREATOR);
                zzc.zzb(parcel);
                onChannelInfo(channelInfo);
                handled = true;
                return handled;
            case 7:
                zzbf channelChange = (zzbf) zzc.zza(parcel, zzbf.CREATOR);
                zzc.zzb(parcel);
                onChannelChanged(channelChange);
                handled = true;
                return handled;
            case 8:
                zzao capability = (zzao) zzc.zza(parcel, zzao.CREATOR);
                zzc.zzb(parcel);
                onCapabilityChanged(capability);
                handled = true;
                return handled;
            case 9:
                zzi input = (zzi) zzc.zza(parcel, zzi.CREATOR);
                zzc.zzb(parcel);
                onInputReceived(input);
                handled = true;
                return handled;
            // Codes 10, 11 and 12 have no handler and return false, the same as unknown codes.
            case 10:
            case 11:
            case 12:
            default:
                return false;
            case 13:
                zzfx request = (zzfx) zzc.zza(parcel, zzfx.CREATOR);
                // The binder is read after the request, in the same order the proxy writes them.
                IBinder binder = parcel.readStrongBinder();
                RpcResponseCallback rpcResponseCallback = null;
                // A null binder, which the proxy sends for a null callback, gives a null callback
                // here.
                if (binder == null) {
                    rpcResponseCallback = null;
                } else {
                    // Use the local callback directly when the binder lives in this process
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    if (localInterface instanceof RpcResponseCallback) {
                        rpcResponseCallback = (RpcResponseCallback) localInterface;
                    } else {
                        // A binder from another process is wrapped in a new RpcResponseCallback.
                        rpcResponseCallback = new RpcResponseCallback(binder);
                    }
                }
                // The check runs only after both the request and the binder have been read.
                zzc.zzb(parcel);
                onRpcRequest(request, rpcResponseCallback);
                break;
            case 14:
                // Code 14 reads and drops its argument without calling any handler, yet it still
                // counts as handled.
                zzc.zza(parcel, zzcf.CREATOR);
                zzc.zzb(parcel);
                break;

        }
        // Reached only by codes 13 and 14 through break.
        handled = true;
        return handled;
    }

    public WearableListenerStub2() {
        super("com.google.android.gms.wearable.internal.IWearableListener");
    }
}
