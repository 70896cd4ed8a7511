// Stand-in for Wear OS (com.google.android.gms.wearable.DataEventBuffer): the data events of one delivery, iterable.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements DataBuffer<DataEvent> {
    private final List<DataEvent> events;

    /**
     * Copies a list, where the public class wraps a DataHolder.
     */
    public DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public DataEvent get(int position) {
        return events.get(position);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    @Override
    public void release() {
        events.clear();
    }

    @Override
    public void close() {
        release();
    }
}
