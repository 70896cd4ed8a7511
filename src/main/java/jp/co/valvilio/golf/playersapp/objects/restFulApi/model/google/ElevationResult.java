package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one Gson-mapped entry of an elevation lookup: the height, the point it was taken at, and
 * the resolution of the sample.
 */
public class ElevationResult {

    @Expose
    @SerializedName("elevation")
    private double elevation;
    /**
     * The JSON key "location" maps to this field even though the field's name differs.
     */
    @Expose
    @SerializedName(value = "location")
    private LocationLatLng locationLatLng;
    @Expose
    @SerializedName(value = "resolution")
    private double resolution;

    /**
     * Constructs a {@link ElevationResult}.
     *
     * @param elevation Represents the elevation of the location.
     * @param locationLatLng Represents the location.
     * @param resolution Represents the resolution of the elevation.
     */
    public ElevationResult(double elevation, LocationLatLng locationLatLng, double resolution) {

        // Calling super() here has no effect beyond what Java does implicitly; the fields are
        // assigned straight from the arguments.
        super();
        this.elevation = elevation;
        this.locationLatLng = locationLatLng;
        this.resolution = resolution;

    } // end constructor

    /**
     * Getter of elevation.
     *
     * @return Returns the elevation of the location.
     */
    public double getElevation() {

        return elevation;

    } // end getter

    /**
     * Getter of locationLatLng.
     *
     * @return Returns the location.
     */
    public LocationLatLng getLocationLatLng() {

        // Returns the held LocationLatLng object itself, so changes made through it show up here.
        return locationLatLng;

    } // end getter

    /**
     * Getter of resolution.
     *
     * @return Returns the resolution of the elevation.
     */
    public double getResolution() {

        return resolution;

    } // end getter

    /**
     * Setter of elevation.
     *
     * @param elevation Represents the elevation of the location.
     */
    public void setElevation(double elevation) {

        this.elevation = elevation;

    } // end method setElevation

    /**
     * Setter of locationLatLng.
     *
     * @param locationLatLng Represents the location.
     */
    public void setLocationLatLng(LocationLatLng locationLatLng) {

        this.locationLatLng = locationLatLng;

    } // end method setLocationLatLng

    /**
     * Setter of resolution.
     *
     * @param resolution Represents the resolution of the elevation.
     */
    public void setResolution(double resolution) {

        this.resolution = resolution;

    } // end method setResolution

} // end class ElevationResult
