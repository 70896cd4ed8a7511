// Stand-in for com.google.android.gms.common.data.DataBufferIterator (play-services-base): iterates a DataBuffer by position.
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataBufferIterator<T> implements Iterator<T> {
    private final DataBuffer<T> dataBuffer;
    private int position = -1;

    public DataBufferIterator(DataBuffer<T> dataBuffer) {
        if (dataBuffer == null) {
            throw new NullPointerException("null reference");
        }
        this.dataBuffer = dataBuffer;
    }

    @Override
    public boolean hasNext() {
        return position < dataBuffer.getCount() - 1;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("Cannot advance the iterator beyond " + position);
        }
        return dataBuffer.get(++position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}
