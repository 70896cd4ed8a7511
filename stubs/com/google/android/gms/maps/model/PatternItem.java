// Stand-in for com.google.android.gms.maps.model.PatternItem (play-services-maps): one dash, dot or gap of a stroke pattern.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatternItem implements Parcelable {
    public static final Parcelable.Creator<PatternItem> CREATOR = new Parcelable.Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            return new PatternItem(in.readInt(), in.readFloat());
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };

    private final int type;
    private final float length;

    public PatternItem(int type, float length) {
        // Unchecked here; the real constructor throws IllegalArgumentException for a dash or gap
        // with a negative length.
        this.type = type;
        this.length = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeFloat(length);
    }
}
