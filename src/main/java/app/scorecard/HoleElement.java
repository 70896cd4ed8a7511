/*
 * Holds a green's id, name and three lists of points, which Gson writes under the annotated keys.
 * The lists start empty and grow through the add methods. The getters return the lists themselves,
 * so callers can change them as well. The green id and name start as empty strings and are set
 * separately once known.
 */
package app.scorecard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model.GeoPoint;

/**
 * One green of a hole as the watch shows it: its front, center and back points, and the green of
 * the facility it stands for.
 */
public final class HoleElement {
    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    /**
     * Any number of points may be added to each edge; duplicates are kept, in insertion order.
     */
    @SerializedName("front")
    private final List<GeoPoint> front = new ArrayList<>();

    @SerializedName("center")
    private final List<GeoPoint> center = new ArrayList<>();

    @SerializedName("back")
    private final List<GeoPoint> back = new ArrayList<>();

    @SerializedName("greenId")
    private String greenId = "";

    @SerializedName("greenName")
    private String greenName = "";

    public HoleElement(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void addFront(GeoPoint point) {
        front.add(point);
    }

    public void addCenter(GeoPoint point) {
        center.add(point);
    }

    public void addBack(GeoPoint point) {
        back.add(point);
    }

    public List<GeoPoint> getFront() {
        return front;
    }

    public List<GeoPoint> getCenter() {
        return center;
    }

    public List<GeoPoint> getBack() {
        return back;
    }

    public String getGreenId() {
        return greenId;
    }

    /**
     * Stores whatever it is given, null included, unlike TeeboxLandmark.setTeeboxId, which turns
     * null into "".
     */
    public void setGreenId(String greenId) {
        this.greenId = greenId;
    }

    public String getGreenName() {
        return greenName;
    }

    public void setGreenName(String greenName) {
        this.greenName = greenName;
    }
}
