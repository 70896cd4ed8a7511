// Stand-in for com.google.android.gms.common.data.DataBuffer (play-services-base): a list of results read by position, released when done.
package com.google.android.gms.common.data;

import java.io.Closeable;
import java.util.Iterator;

public interface DataBuffer<T> extends Iterable<T>, Closeable {
    int getCount();

    T get(int position);

    void release();

    @Override
    void close();

    @Override
    Iterator<T> iterator();
}
