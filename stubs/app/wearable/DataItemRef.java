// Stand-in for Wear OS's internal DataItemRef (com.google.android.gms.wearable.internal, an R8 name): the data item of one DataHolder row, its path and bytes; the rows of its assets follow it.
package app.wearable;

import android.net.Uri;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItem;

public final class DataItemRef extends DataBufferRef implements DataItem {
    public final int numAssets;

    public DataItemRef(DataHolder holder, int row, int numAssets) {
        super(holder, row);
        this.numAssets = numAssets;
    }

    @Override
    public Uri getUri() {
        return Uri.parse(getString("path"));
    }

    @Override
    public byte[] getData() {
        return getByteArray("data");
    }

    @Override
    public String toString() {
        byte[] data = getData();
        return "DataItemRef{ uri=" + getUri() + ", dataSz=" + (data == null ? "null" : data.length)
                + ", numAssets=" + numAssets + " }";
    }
}
