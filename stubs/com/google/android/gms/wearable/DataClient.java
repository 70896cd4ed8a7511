// Stand-in for Wear OS (com.google.android.gms.wearable.DataClient): writes and reads the data items of the watch link.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.internal.WearableLink;
import com.google.android.gms.wearable.internal.zzdd;

public class DataClient {
    protected final Context context;

    public DataClient(Context context, GoogleApi.Settings settings) {
        this.context = context;
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        DataItem item = new zzdd(request.getUri(), request.getData());
        // Stored locally and finished at once, unlike Wear OS, which syncs the item through Play
        // services.
        WearableLink.putDataItem(item);
        return Tasks.forResult(item);
    }

    public Task<DataItemBuffer> getDataItems() {
        return Tasks.forResult(new DataItemBuffer(WearableLink.dataItems()));
    }
}
