/*
 * Immutable value that Gson converts to and from JSON for the watch.
 */
package elevation;

import com.google.gson.annotations.SerializedName;

/**
 * The elevation the phone looked up for the watch: the rise (positive) or drop (negative) of the
 * target in yards, and the distance that the shot plays like, as text (see ElevationUtils).
 */
public final class ElevationInfo {
    /**
     * SerializedName keeps the JSON keys fixed, whatever the Java fields are called.
     */
    @SerializedName("elevation")
    public final int elevation;

    @SerializedName("playsLikeDistance")
    public final String playsLikeDistance;

    public ElevationInfo(int elevation, String playsLikeDistance) {
        this.elevation = elevation;
        this.playsLikeDistance = playsLikeDistance;
    }
}
