// Stand-in for Wear OS (com.google.android.gms.wearable.internal.DataItemAssetParcelable): an asset of a data item, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.DataItemAsset;

public class DataItemAssetParcelable implements DataItemAsset, Parcelable {
    public static final Parcelable.Creator<DataItemAssetParcelable> CREATOR = new Parcelable.Creator<DataItemAssetParcelable>() {
        @Override
        public DataItemAssetParcelable createFromParcel(Parcel in) {
            return new DataItemAssetParcelable(in.readString(), in.readString());
        }

        @Override
        public DataItemAssetParcelable[] newArray(int size) {
            return new DataItemAssetParcelable[size];
        }
    };

    private final String id;
    private final String key;

    public DataItemAssetParcelable(String id, String key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDataItemKey() {
        return key;
    }

    @Override
    public Object freeze() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Bare strings in order; the public class writes a SafeParcelable layout with field
        // headers instead.
        dest.writeString(id);
        dest.writeString(key);
    }
}
