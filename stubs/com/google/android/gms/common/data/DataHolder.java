// Stand-in for com.google.android.gms.common.data.DataHolder (play-services-basement): a table of named columns that crosses a binder, released with close().
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public final class DataHolder implements Parcelable, Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            String[] columns = in.createStringArray();
            int count = in.readInt();
            List<Bundle> rows = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                rows.add(in.readBundle(DataHolder.class.getClassLoader()));
            }
            int statusCode = in.readInt();
            return new DataHolder(columns, rows, statusCode);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final String[] columns;
    // One Bundle per row, keyed by column name.
    private final List<Bundle> rows;
    private final int statusCode;
    private boolean closed;

    public DataHolder(String[] columns, List<Bundle> rows, int statusCode) {
        this.columns = columns;
        this.rows = new ArrayList<>(rows);
        this.statusCode = statusCode;
    }

    public synchronized int getCount() {
        return rows.size();
    }

    // Rows are kept in one window here.
    public int getWindowIndex(int row) {
        if (row < 0 || row >= getCount()) {
            throw new IllegalStateException("row " + row + " is out of range");
        }
        return 0;
    }

    public synchronized int getInteger(String column, int row, int windowIndex) {
        // A column that is absent reads as the Bundle default, 0 or null, here, where the library
        // throws IllegalArgumentException for an unknown column. A closed holder has no rows, so
        // any row gives an index error.
        return rows.get(row).getInt(column);
    }

    public synchronized long getLong(String column, int row, int windowIndex) {
        return rows.get(row).getLong(column);
    }

    public synchronized String getString(String column, int row, int windowIndex) {
        return rows.get(row).getString(column);
    }

    public synchronized byte[] getByteArray(String column, int row, int windowIndex) {
        return rows.get(row).getByteArray(column);
    }

    // Releases the rows; the holder reads as empty afterwards.
    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            rows.clear();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(columns);
        dest.writeInt(rows.size());
        for (Bundle row : rows) {
            dest.writeBundle(row);
        }
        dest.writeInt(statusCode);
    }
}
