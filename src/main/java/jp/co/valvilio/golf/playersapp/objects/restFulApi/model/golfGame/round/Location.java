/*
 * A latitude/longitude pair that can be read from JSON, passed in a Parcel or Java-serialized. The
 * Parcel constructor and writeToParcel must move the two doubles in the same order.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GPS position of a facility or course, as the backend's "location" object.
 */
public class Location implements Parcelable, Serializable {

    /**
     * Fixes the serialized form's version, so stored or sent copies still read back after the
     * class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive double, so a missing key leaves 0.0, which looks the same as a real zero
     * coordinate.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Android calls this to rebuild a Location from a Parcel, or to allocate an array of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Reads latitude and then longitude, matching the write order below. Swapping these lines
     * would swap the coordinates.
     */
    public Location(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only two doubles and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
