// Stand-in for com.google.android.gms.common.data.DataBufferRef (play-services-base): one row of a DataHolder, read by column.
package com.google.android.gms.common.data;

public abstract class DataBufferRef {
    protected final DataHolder mDataHolder;
    protected int mDataRow;
    private final int windowIndex;

    public DataBufferRef(DataHolder holder, int row) {
        this.mDataHolder = holder;
        this.mDataRow = row;
        // Unlike the library, which first checks that the row lies within the holder's count, this
        // stub makes no such check.
        this.windowIndex = holder.getWindowIndex(row);
    }

    protected int getInteger(String column) {
        return mDataHolder.getInteger(column, mDataRow, windowIndex);
    }

    protected long getLong(String column) {
        return mDataHolder.getLong(column, mDataRow, windowIndex);
    }

    protected String getString(String column) {
        return mDataHolder.getString(column, mDataRow, windowIndex);
    }

    protected byte[] getByteArray(String column) {
        return mDataHolder.getByteArray(column, mDataRow, windowIndex);
    }
}
