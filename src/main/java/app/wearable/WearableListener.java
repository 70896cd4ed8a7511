/*
 * Binder interface for wearable listener events: data changes, messages, channel open, close, info
 * and change, capability changes, input, a batch list, and RPC requests that carry a callback for
 * the answer. WearableListenerProxy sends each event as a transaction, and WearableListenerStub2
 * receives them.
 */
package app.wearable;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

public interface WearableListener extends IInterface {
    void onBatchChanged(ArrayList batch) throws RemoteException;

    void onCapabilityChanged(zzao capability) throws RemoteException;

    void onChannelChanged(zzbf channelChange) throws RemoteException;

    void onChannelClosed(zzgm channel) throws RemoteException;

    void onChannelInfo(zzl channelInfo) throws RemoteException;

    void onChannelOpened(zzgm channel) throws RemoteException;

    void onDataChanged(DataHolder dataHolder) throws RemoteException;

    void onInputReceived(zzi input) throws RemoteException;

    void onMessageReceived(zzfx message) throws RemoteException;

    /**
     * The callback may be null, and the proxy then sends a null binder in its place.
     */
    void onRpcRequest(zzfx request, RpcResponseCallback rpcResponseCallback) throws RemoteException;
}
