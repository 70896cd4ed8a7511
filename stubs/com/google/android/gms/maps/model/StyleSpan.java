// Stand-in for com.google.android.gms.maps.model.StyleSpan (play-services-maps): the color of a run of polyline segments.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a plain color only, not the StrokeStyle that a library span can carry.
 */
public final class StyleSpan implements Parcelable {
    public static final Parcelable.Creator<StyleSpan> CREATOR = new Parcelable.Creator<StyleSpan>() {
        @Override
        public StyleSpan createFromParcel(Parcel in) {
            return new StyleSpan(in.readInt(), in.readDouble());
        }

        @Override
        public StyleSpan[] newArray(int size) {
            return new StyleSpan[size];
        }
    };

    private final int color;
    private final double segments;

    public StyleSpan(int color, double segments) {
        this.color = color;
        this.segments = segments;
    }

    public int getColor() {
        return color;
    }

    public double getSegments() {
        return segments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeDouble(segments);
    }
}
