// Stand-in for Wear OS (com.google.android.gms.wearable.DataMapItem): a data item read as a DataMap.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {
    private final Uri uri;
    private final DataMap dataMap;

    private DataMapItem(DataItem dataItem) {
        this.uri = dataItem.getUri();
        // Only the bytes are read; the public class also attaches the item's assets.
        this.dataMap = DataMap.fromByteArray(dataItem.getData());
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        if (dataItem == null) {
            throw new IllegalStateException("provided dataItem is null");
        }
        return new DataMapItem(dataItem);
    }

    public Uri getUri() {
        return uri;
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
