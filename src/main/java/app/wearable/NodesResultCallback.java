package app.wearable;

import com.google.android.gms.wearable.internal.zzeh;

import java.util.ArrayList;

/**
 * Converts a nodes result into a StatusListResult.
 */
public final class NodesResultCallback extends CallbackResultHolder {

    public NodesResultCallback(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback) {
        super(callback);
    }

    @Override
    public final void onNodesResult(zzeh nodesResult) {
        ArrayList arrayList = new ArrayList();

        // A null node list gives an empty list, and the copy keeps the result separate from the
        // parcel object.
        if (nodesResult.zzb != null) {
            arrayList.addAll(nodesResult.zzb);
        }

        setResult(new StatusListResult(new com.google.android.gms.common.api.Status(nodesResult.zza), arrayList));
    }
}
