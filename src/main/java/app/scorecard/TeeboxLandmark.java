/*
 * Holds a tee box's name, location and gender, fixed at construction. The matched tee box id, tee
 * box name and tee number are set later. Gson writes all of them under the annotated keys.
 */
package app.scorecard;

import com.google.gson.annotations.SerializedName;

import app.model.Gender;
import app.model.GeoPoint;

/**
 * A tee box point of a hole, with the course tee box it stands for once matched (id "" until
 * then).
 */
public final class TeeboxLandmark {
    @SerializedName("name")
    private final String name;

    @SerializedName("location")
    private final GeoPoint location;

    @SerializedName("gender")
    private final Gender gender;

    @SerializedName("teeboxId")
    private String teeboxId = "";

    @SerializedName("teeboxName")
    private String teeboxName;

    @SerializedName("teeNumber")
    private String teeNumber = "";

    public TeeboxLandmark(String name, GeoPoint location, Gender gender) {
        this.name = name;
        this.location = location;
        this.gender = gender;
        // The tee box name starts as the landmark's own name until setTeeboxName replaces it.
        this.teeboxName = name;
    }

    public String getName() {
        return name;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public Gender getGender() {
        return gender;
    }

    public String getTeeboxId() {
        return teeboxId;
    }

    public void setTeeboxId(String teeboxId) {
        // A null id is turned into "", the same value the field has before any match.
        this.teeboxId = teeboxId == null ? "" : teeboxId;
    }

    public String getTeeboxName() {
        return teeboxName;
    }

    public void setTeeboxName(String teeboxName) {
        // Unlike setTeeboxId, this and setTeeNumber store null as given.
        this.teeboxName = teeboxName;
    }

    public String getTeeNumber() {
        return teeNumber;
    }

    public void setTeeNumber(String teeNumber) {
        this.teeNumber = teeNumber;
    }
}
