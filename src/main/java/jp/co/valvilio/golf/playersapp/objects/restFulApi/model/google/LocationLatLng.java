/*
 * Gson model of the point inside one elevation result, as two primitive doubles with no setters.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "location" of one Google Elevation result: the point the elevation was taken at.
 */
public class LocationLatLng {

    @Expose
    @SerializedName("lat")
    private double lat;

    @Expose
    @SerializedName("lng")
    private double lng;

    /**
     * With no no-arg constructor, Gson needs its own allocation fallback here. A missing "lat" or
     * "lng" reads as 0.0.
     */
    public LocationLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
