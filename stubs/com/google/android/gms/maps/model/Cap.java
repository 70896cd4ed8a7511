// Stand-in for com.google.android.gms.maps.model.Cap (play-services-maps): the shape at an end of a polyline.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cap implements Parcelable {
    public static final Parcelable.Creator<Cap> CREATOR = new Parcelable.Creator<Cap>() {
        @Override
        public Cap createFromParcel(Parcel in) {
            return new Cap(in.readInt());
        }

        @Override
        public Cap[] newArray(int size) {
            return new Cap[size];
        }
    };

    private final int type;

    protected Cap(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the raw type, with no SafeParcelable header as the real class writes.
        dest.writeInt(type);
    }
}
