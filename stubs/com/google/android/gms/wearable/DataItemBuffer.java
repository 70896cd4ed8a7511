// Stand-in for Wear OS (com.google.android.gms.wearable.DataItemBuffer): the data items that a query found, iterable.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataItemBuffer implements DataBuffer<DataItem> {
    private final List<DataItem> items;

    /**
     * Copies a list, where the public class wraps a DataHolder.
     */
    public DataItemBuffer(List<DataItem> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DataItem get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<DataItem> iterator() {
        return items.iterator();
    }

    @Override
    public void release() {
        items.clear();
    }

    @Override
    public void close() {
        release();
    }
}
