// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdd): a data item as the link stores it, a uri and its bytes.
package com.google.android.gms.wearable.internal;

import android.net.Uri;

import com.google.android.gms.wearable.DataItem;

public class zzdd implements DataItem {
    private final Uri uri;
    private final byte[] data;

    public zzdd(Uri uri, byte[] data) {
        this.uri = uri;
        this.data = data;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "DataItemEntity{ uri=" + uri + ", dataSz=" + (data == null ? "null" : data.length) + " }";
    }
}
