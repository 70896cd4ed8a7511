/*
 * Reads one data event from a row of a shared DataHolder, giving its event type and the data item
 * stored in the same row.
 */
package app.wearable;

import com.google.android.gms.common.data.DataHolder;

public final class DataEventRef extends com.google.android.gms.common.data.DataBufferRef implements com.google.android.gms.wearable.DataEvent {

    /**
     * Handed unchanged, with this holder and row, to each DataItemRef that getDataItem builds.
     */
    public final int dataOffset;

    public DataEventRef(DataHolder dataHolder, int rowIndex, int dataOffset) {
        super(dataHolder, rowIndex);

        this.dataOffset = dataOffset;
    }

    @Override
    public final int getType() {
        return getInteger("event_type");
    }

    @Override
    public final com.google.android.gms.wearable.DataItem getDataItem() {
        return new DataItemRef(mDataHolder, mDataRow, dataOffset);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataEventRef{ type=");
        // Type 1 prints as "changed", type 2 as "deleted", and any other value as "unknown".
        sb.append(getInteger("event_type") == 1 ? "changed" : getInteger("event_type") == 2 ? "deleted" : "unknown");
        sb.append(", dataitem=");
        // Builds a new DataItemRef on every call instead of reusing one.
        sb.append(getDataItem().toString());
        sb.append(" }");

        return sb.toString();
    }
}
