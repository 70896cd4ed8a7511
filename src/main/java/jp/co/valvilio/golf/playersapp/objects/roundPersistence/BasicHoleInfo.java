/*
 * Describes one hole through its number, distance, multiple-green flag, gender-specific par and
 * handicap, a handicap string and landmark locations, filled either with fixed starting values or
 * from a HoleInfo.
 */
package jp.co.valvilio.golf.playersapp.objects.roundPersistence;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleLandMark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Hole description whose exposed fields are serialized under the keys given by SerializedName.
 * modifiedHandicap has no annotation and is not part of that output.
 */
public class BasicHoleInfo {
    @Expose
    @SerializedName("number")
    private int holeNumber;

    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("multiple_greens")
    private boolean multipleGreens;

    @Expose
    @SerializedName("par")
    private GenderValue par;

    @Expose
    @SerializedName("handicap")
    private GenderValue handicap;

    private String modifiedHandicap;

    /**
     * The no-argument constructor makes this a mutable ArrayList; setLocations stores the given
     * list reference instead of copying it.
     */
    @Expose
    @SerializedName("locations")
    private List<HoleLandMark> locations;

    public double getDistance() {
        return distance;
    }

    public GenderValue getHandicap() {
        return handicap;
    }

    public int getHoleNumber() {
        return holeNumber;
    }

    public List<HoleLandMark> getLocations() {
        return locations;
    }

    public String getModifiedHandicap() {
        return modifiedHandicap;
    }

    public GenderValue getPar() {
        return par;
    }

    public boolean isMultipleGreens() {
        return multipleGreens;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHandicap(GenderValue handicap) {
        this.handicap = handicap;
    }

    public void setHoleNumber(int holeNumber) {
        this.holeNumber = holeNumber;
    }

    public void setLocations(List<HoleLandMark> locations) {
        this.locations = locations;
    }

    public void setModifiedHandicap(String modifiedHandicap) {
        this.modifiedHandicap = modifiedHandicap;
    }

    public void setMultipleGreens(boolean multipleGreens) {
        this.multipleGreens = multipleGreens;
    }

    public void setPar(GenderValue par) {
        this.par = par;
    }

    /**
     * Gives every field a non-null starting value: new GenderValue objects, an empty list, -1 for
     * the hole number and "-1" for the handicap string, so no getter returns null until a setter
     * stores one.
     */
    public BasicHoleInfo() {
        this.holeNumber = -1;
        this.distance = 0;
        this.multipleGreens = false;
        this.par = new GenderValue();
        this.handicap = new GenderValue();
        this.modifiedHandicap = "-1";
        this.locations = new ArrayList<>();
    }


    /**
     * Takes number, green flag, par, handicap, handicap string and locations from the HoleInfo's
     * getters but not distance. Distance keeps Java's default of 0.0 because this constructor does
     * not chain to the no-argument one.
     */
    public BasicHoleInfo(HoleInfo holeInfo) {
        this.holeNumber = holeInfo.getHoleNumber();
        this.multipleGreens = holeInfo.isMultipleGreens();
        this.par = holeInfo.getPar();
        this.handicap = holeInfo.getHandicap();
        this.modifiedHandicap = holeInfo.getModifiedHandicap();
        this.locations = holeInfo.getLocations();
    }

}
