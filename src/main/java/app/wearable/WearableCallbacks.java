/*
 * Binder interface for the six replies that WearableCallbacksStub dispatches: channel, data,
 * entries, nodes, pair result and plain status. Each method may throw RemoteException.
 */
package app.wearable;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzdn;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzgu;
import com.google.android.gms.wearable.internal.zzhc;

public interface WearableCallbacks extends IInterface {
    void onChannelResult(zzgu channelResult) throws RemoteException;

    void onDataResult(DataHolder dataHolder) throws RemoteException;

    void onEntriesResult(zzdn entriesResult) throws RemoteException;

    void onNodesResult(zzeh nodesResult) throws RemoteException;

    void onPairResult(zzhc pairResult) throws RemoteException;

    void onStatus(Status status) throws RemoteException;
}
