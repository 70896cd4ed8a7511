// Stand-in for Wear OS's base wearable callbacks (com.google.android.gms.wearable.internal, an R8 name): a callback binder that refuses every result its subclass doesn't take.
package app.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzdn;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzgu;
import com.google.android.gms.wearable.internal.zzhc;

public class BaseWearableCallbacks extends WearableCallbacksStub {
    @Override
    public void onChannelResult(zzgu channelResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onDataResult(DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onEntriesResult(zzdn entriesResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onNodesResult(zzeh nodesResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onPairResult(zzhc pairResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }
}
