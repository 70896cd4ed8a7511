package app.wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.m0_2;
import com.google.android.gms.internal.wearable.q_2;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

/**
 * Binder stub for listener events; codes 1 to 9, 13 and 14 are handled.
 */
public abstract class WearableListenerStub2 extends q_2 implements WearableListener {
    @Override
    public final boolean O(int i, Parcel parcel, Parcel reply) throws RemoteException {
        boolean handled;
        switch (i) {
            case 1:
                DataHolder dataHolder = (DataHolder) m0_2.a(parcel, DataHolder.CREATOR);

                m0_2.b(parcel);
                onDataChanged(dataHolder);
                handled = true;

                // Event cases return directly and never write a reply, unlike the callbacks stub.
                return handled;
            case 2:
                zzfx message = (zzfx) m0_2.a(parcel, zzfx.CREATOR);
                m0_2.b(parcel);
                onMessageReceived(message);
                handled = true;
                return handled;
            case 3:
                zzgm closedChannel = (zzgm) m0_2.a(parcel, zzgm.CREATOR);
                m0_2.b(parcel);
                onChannelClosed(closedChannel);
                handled = true;
                return handled;
            case 4:
                zzgm openedChannel = (zzgm) m0_2.a(parcel, zzgm.CREATOR);
                m0_2.b(parcel);
                onChannelOpened(openedChannel);
                handled = true;
                return handled;
            case 5:
                // The batch is read as a typed list, not as one parcelable.
                ArrayList batch = parcel.createTypedArrayList(zzgm.CREATOR);
                m0_2.b(parcel);
                onBatchChanged(batch);
                handled = true;
                return handled;
            case 6:
                zzl channelInfo = (zzl) m0_2.a(parcel, zzl.CREATOR);
                m0_2.b(parcel);
                onChannelInfo(channelInfo);
                handled = true;
                return handled;
            case 7:
                zzbf channelChange = (zzbf) m0_2.a(parcel, zzbf.CREATOR);
                m0_2.b(parcel);
                onChannelChanged(channelChange);
                handled = true;
                return handled;
            case 8:
                zzao capability = (zzao) m0_2.a(parcel, zzao.CREATOR);
                m0_2.b(parcel);
                onCapabilityChanged(capability);
                handled = true;
                return handled;
            case 9:
                zzi input = (zzi) m0_2.a(parcel, zzi.CREATOR);
                m0_2.b(parcel);
                onInputReceived(input);
                handled = true;
                return handled;
            // Codes 10 to 12 and any unknown code return false.
            case 10:
            case 11:
            case 12:
            default:
                return false;
            case 13:
                zzfx request = (zzfx) m0_2.a(parcel, zzfx.CREATOR);
                // A null binder leaves the response callback null, and onRpcRequest receives that
                // null.
                IBinder binder = parcel.readStrongBinder();
                RpcResponseCallback rpcResponseCallback = null;
                if (binder == null) {
                    rpcResponseCallback = null;
                } else {
                    // Use the local callback directly when the binder lives in this process
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    if (localInterface instanceof RpcResponseCallback) {
                        rpcResponseCallback = (RpcResponseCallback) localInterface;
                    } else {
                        rpcResponseCallback = new RpcResponseCallback(binder);
                    }
                }
                // The parcel is checked only after both the request and the binder have been read.
                m0_2.b(parcel);
                onRpcRequest(request, rpcResponseCallback);
                break;
            case 14:
                // Code 14 reads and checks its payload but notifies nobody, yet still reports the
                // transaction as handled.
                m0_2.a(parcel, zzcf.CREATOR);
                m0_2.b(parcel);
                break;

        }
        handled = true;
        return handled;
    }

    public WearableListenerStub2() {
        super("com.google.android.gms.wearable.internal.IWearableListener");
    }
}
