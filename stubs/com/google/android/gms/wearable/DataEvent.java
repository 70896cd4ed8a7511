// Stand-in for Wear OS (com.google.android.gms.wearable.DataEvent): a change to a data item.
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
