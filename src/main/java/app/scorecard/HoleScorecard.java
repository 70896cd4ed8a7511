/*
 * Holds one hole's data in final fields that Gson writes under the annotated keys. The lists are
 * stored as given, so whoever built them can still change their contents.
 */
package app.scorecard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One hole of a tee set for the watch: its id, the number shown, its par, greens and tee boxes.
 */
public final class HoleScorecard {
    @SerializedName("holeId")
    public final String holeId;

    @SerializedName("holeNumber")
    public final int holeNumber;

    /**
     * A single par value, which carries the gender it applies to.
     */
    @SerializedName("par")
    public final ParValue par;

    @SerializedName("greens")
    public final List<HoleElement> greens;

    @SerializedName("teeboxes")
    public final List<TeeboxLandmark> teeboxes;

    public HoleScorecard(String holeId, int holeNumber, ParValue par, List<HoleElement> greens, List<TeeboxLandmark> teeboxes) {
        this.holeId = holeId;
        this.holeNumber = holeNumber;
        this.par = par;
        this.greens = greens;
        this.teeboxes = teeboxes;
    }
}
