// Stand-in for com.google.android.gms.maps.GoogleMapOptions (play-services-maps): the settings a map is made with.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements Parcelable {
    public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new Parcelable.Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.mapType = in.readInt();
            if (in.readInt() != 0) {
                options.camera = CameraPosition.CREATOR.createFromParcel(in);
            }
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };

    /**
     * Only the map type and camera are kept; the real options also hold zoom controls, compass,
     * gesture and other settings.
     */
    private int mapType = -1;
    private CameraPosition camera;

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mapType);
        dest.writeInt(camera != null ? 1 : 0);
        if (camera != null) {
            camera.writeToParcel(dest, flags);
        }
    }
}
