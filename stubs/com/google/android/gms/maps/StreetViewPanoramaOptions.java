// Stand-in for com.google.android.gms.maps.StreetViewPanoramaOptions (play-services-maps): the options of a Street View panorama, sent over a binder as a Parcelable.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanoramaOptions implements Parcelable {
    /**
     * Only position and radius are kept; the real options also hold a panorama id, camera, source
     * and gesture settings.
     */
    private LatLng position;
    private Integer radius;

    public StreetViewPanoramaOptions() {
    }

    public StreetViewPanoramaOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public StreetViewPanoramaOptions position(LatLng position, Integer radius) {
        this.position = position;
        this.radius = radius;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public Integer getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeValue(radius);
    }

    public static final Creator<StreetViewPanoramaOptions> CREATOR = new Creator<StreetViewPanoramaOptions>() {
        @Override
        public StreetViewPanoramaOptions createFromParcel(Parcel source) {
            StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
            options.position = source.readParcelable(LatLng.class.getClassLoader());
            options.radius = (Integer) source.readValue(Integer.class.getClassLoader());
            return options;
        }

        @Override
        public StreetViewPanoramaOptions[] newArray(int size) {
            return new StreetViewPanoramaOptions[size];
        }
    };
}
