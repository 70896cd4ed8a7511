// Stand-in for Wear OS (com.google.android.gms.wearable.DataItemAsset): an asset that a data item refers to.
package com.google.android.gms.wearable;

public interface DataItemAsset {
    String getId();

    String getDataItemKey();

    Object freeze();
}
