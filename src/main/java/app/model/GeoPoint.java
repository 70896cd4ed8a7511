/*
 * Holds a latitude and longitude that Gson writes under the annotated keys, plus an elevation that
 * can be filled in later.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import elevation.ElevationInfo;

/**
 * A map point sent to the watch (degrees).
 */
public final class GeoPoint {
    @SerializedName("latitude")
    public final double latitude;

    @SerializedName("longitude")
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The elevation looked up for this point, set on the target of a watch's elevation request. */
    @SerializedName("elevation")
    public ElevationInfo elevation;

    public void setElevation(ElevationInfo elevation) {
        this.elevation = elevation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint p = (GeoPoint) o;
        // Only the coordinates are compared, so points with different elevations are equal.
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0; hashCode
        // uses the same two values.
        return Double.compare(p.latitude, latitude) == 0 && Double.compare(p.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        // Example: latitude 35.5 and longitude 139.7 print as "35.5,139.7", with no elevation.
        return latitude + "," + longitude;
    }
}
