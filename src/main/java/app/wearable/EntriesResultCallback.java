/*
 * Turns an entries reply into a DataItemsResult. The status code becomes a Status, and each entry
 * is wrapped in a ResultEntry keyed by its name. The result is delivered once through the holder.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzdn;

import java.util.HashMap;
import java.util.List;

public final class EntriesResultCallback extends CallbackResultHolder {
    public EntriesResultCallback(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback) {
        super(callback);
    }

    @Override
    public final void onEntriesResult(zzdn entriesResult) {
        Status status = new Status(entriesResult.zza);
        HashMap hashMap = new HashMap();

        // A null list gives an empty map, and entries that share a name keep only the last one.
        if (entriesResult.zzb != null) {
            for (zzao entry : (List<zzao>) entriesResult.zzb) {
                hashMap.put(entry.getName(), new ResultEntry(entry));
            }
        }

        setResult(new DataItemsResult(status, hashMap));
    }
}
