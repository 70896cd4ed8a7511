/*
 * Holds one recorded shot: user and hole, start and stop coordinates, lie and club ids, intended
 * and real distance, and a yardage. Most values are kept as strings exactly as given; only the
 * hole number, the four coordinates, the yardage and a local database id are numeric. The
 * no-argument constructor fills every field with a non-null default through resetInfo, while the
 * copy constructor and the Parcel pair move every field except shotIdOnDB.
 * getDistanceBetweenStartAndStopLocations derives a distance from the stored coordinates, separate
 * from the stored yardage.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shot implements Parcelable, Serializable {

    private static final long serialVersionUID = 5540900593524782843L;

    /**
     * Rebuilds instances through the Parcel constructor, which must mirror writeToParcel field for
     * field.
     */
    public static final Parcelable.Creator<Shot> CREATOR = new Parcelable.Creator<Shot>() {
        @Override
        public Shot createFromParcel(Parcel in) {

            return new Shot(in);
        }

        @Override
        public Shot[] newArray(int size) {

            return new Shot[size];
        }
    };

    /**
     * Delegates to resetInfo, so a new shot has empty strings instead of nulls, hole -1 and zero
     * coordinates.
     */
    public Shot() {

        resetInfo();
    }

    /**
     * Copies every field except shotIdOnDB, which stays 0 in the copy; strings are shared
     * references.
     */
    public Shot(Shot s) {

        this.shotID = s.shotID;
        this.userID = s.userID;
        this.shotDate = s.shotDate;
        this.shotType = s.shotType;
        this.holeNumber = s.holeNumber;
        this.intendedDistance = s.intendedDistance;
        this.longStartLocation = s.longStartLocation;
        this.latStartLocation = s.latStartLocation;
        this.longStopLocation = s.longStopLocation;
        this.latStopLocation = s.latStopLocation;
        this.realDistance = s.realDistance;
        this.proximity = s.proximity;
        this.equipmentClubID = s.equipmentClubID;
        this.lieFromID = s.lieFromID;
        this.lieEndID = s.lieEndID;
        this.par = s.par;
        this.courseName = s.courseName;
        this.intendedTargetLieID = s.intendedTargetLieID;
        this.teeAccuracyID = s.teeAccuracyID;
        this.timestamp = s.timestamp;
        this.club = s.club;
        this.shotDistance = s.shotDistance;
    }

    /**
     * Reads in the same order writeToParcel writes; longitude comes before latitude for both start
     * and stop, and swapping one side would silently exchange the two values. shotIdOnDB is not in
     * the parcel, so a rebuilt shot has 0 there.
     */
    public Shot(Parcel in) {

        // A null shotID at write time makes this read throw NullPointerException; the other
        // strings may come back null.
        this.shotID = Objects.requireNonNull(in.readString());
        this.userID = in.readString();
        this.shotDate = in.readString();
        this.shotType = in.readString();
        this.holeNumber = in.readInt();
        this.intendedDistance = in.readString();
        this.longStartLocation = in.readDouble();
        this.latStartLocation = in.readDouble();
        this.longStopLocation = in.readDouble();
        this.latStopLocation = in.readDouble();
        this.realDistance = in.readString();
        this.proximity = in.readString();
        this.equipmentClubID = in.readString();
        this.lieFromID = in.readString();
        this.lieEndID = in.readString();
        this.par = in.readString();
        this.courseName = in.readString();
        this.intendedTargetLieID = in.readString();
        this.teeAccuracyID = in.readString();
        this.timestamp = in.readString();
        this.club = in.readString();
        this.shotDistance = in.readInt();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getClub() {

        return this.club;
    }

    public String getCourseName() {

        return this.courseName;
    }

    /**
     * Returns 0 when any of the four coordinates is exactly 0, the value resetInfo leaves, so a
     * shot missing a start or stop fix yields no distance instead of one measured from 0,0. dunit
     * must be non-null because equals is called on it.
     */
    public double getDistanceBetweenStartAndStopLocations(final Constants.DistanceUnit dunit) {
        if (this.latStartLocation != 0 && this.longStartLocation != 0 && this.latStopLocation != 0 && this.longStopLocation != 0) {
            double result = RakUtils.haversineDistance(this.latStartLocation, this.longStartLocation, this.latStopLocation, this.longStopLocation);
            // Any unit other than METERS returns the haversine result unchanged; with METERS a
            // result of 150 becomes about 137.16.
            if (dunit.equals(Constants.DistanceUnit.METERS)) {
                // yards to meters
                result *= 0.9144f;
            }
            return result;
        }
        return 0;
    }

    public String getEquipmentClubID() {

        return this.equipmentClubID;
    }

    public int getHoleNumber() {

        return this.holeNumber;
    }

    public String getIntendedDistance() {

        return this.intendedDistance;
    }

    public String getIntendedTargetLieID() {

        return this.intendedTargetLieID;
    }

    public double getLatStartLocation() {

        return this.latStartLocation;
    }

    public double getLatStopLocation() {

        return this.latStopLocation;
    }

    public String getLieEndID() {

        return this.lieEndID;
    }

    public String getLieFromID() {

        return this.lieFromID;
    }

    public double getLongStartLocation() {

        return this.longStartLocation;
    }

    public double getLongStopLocation() {

        return this.longStopLocation;
    }

    public String getPar() {

        return this.par;
    }

    public String getProximity() {

        return this.proximity;
    }

    public String getRealDistance() {

        return this.realDistance;
    }

    public String getShotDate() {

        return this.shotDate;
    }

    /**
     * Returns the stored yardage from the "shot_yardage" key, not the distance computed from the
     * coordinates.
     */
    public int getShotDistance() {

        return this.shotDistance;
    }

    public String getShotID() {

        return this.shotID;
    }

    public long getShotIdOnDB() {

        return this.shotIdOnDB;
    }

    public String getShotType() {

        return this.shotType;
    }

    public String getTeeAccuracyID() {

        return this.teeAccuracyID;
    }

    public String getTimestamp() {

        return this.timestamp;
    }

    public String getUserID() {

        return this.userID;
    }

    public void setClub(final String club) {

        this.club = club;
    }

    public void setCourseName(final String courseName) {

        this.courseName = courseName;
    }

    public void setEquipmentClubID(final String equipmentClubID) {

        this.equipmentClubID = equipmentClubID;
    }

    public void setHoleNumber(final int holeNumber) {

        this.holeNumber = holeNumber;
    }

    public void setIntendedDistance(final String intendedDistance) {

        this.intendedDistance = intendedDistance;
    }

    public void setIntendedTargetLieID(final String intendedTargetLieID) {

        this.intendedTargetLieID = intendedTargetLieID;
    }

    public void setLatStartLocation(final double latStartLocation) {

        this.latStartLocation = latStartLocation;
    }

    public void setLatStopLocation(final double latStopLocation) {

        this.latStopLocation = latStopLocation;
    }

    public void setLieEndID(final String lieEndID) {

        this.lieEndID = lieEndID;
    }

    public void setLieFromID(final String lieFromID) {

        this.lieFromID = lieFromID;
    }

    public void setLongStartLocation(final double longStartLocation) {

        this.longStartLocation = longStartLocation;
    }

    public void setLongStopLocation(final double longStopLocation) {

        this.longStopLocation = longStopLocation;
    }

    public void setPar(final String par) {

        this.par = par;
    }

    public void setProximity(final String proximity) {

        this.proximity = proximity;
    }

    public void setRealDistance(final String realDistance) {

        this.realDistance = realDistance;
    }

    public void setShotDate(final String shotDate) {

        this.shotDate = shotDate;
    }

    public void setShotDistance(final int shotDistance) {

        this.shotDistance = shotDistance;
    }

    public void setShotID(final String shotID) {

        this.shotID = shotID;
    }

    public void setShotIdOnDB(final long shotIdOnDB) {

        this.shotIdOnDB = shotIdOnDB;
    }

    public void setShotType(final String shotType) {

        this.shotType = shotType;
    }

    public void setTeeAccuracyID(final String teeAccuracyID) {

        this.teeAccuracyID = teeAccuracyID;
    }

    public void setTimestamp(final String timestamp) {

        this.timestamp = timestamp;
    }

    public void setUserID(final String userID) {

        this.userID = userID;
    }

    /**
     * Order must match the Parcel constructor exactly; shotIdOnDB is left out, and a null shotID
     * written here cannot be read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.shotID);
        dest.writeString(this.userID);
        dest.writeString(this.shotDate);
        dest.writeString(this.shotType);
        dest.writeInt(this.holeNumber);
        dest.writeString(this.intendedDistance);
        dest.writeDouble(this.longStartLocation);
        dest.writeDouble(this.latStartLocation);
        dest.writeDouble(this.longStopLocation);
        dest.writeDouble(this.latStopLocation);
        dest.writeString(this.realDistance);
        dest.writeString(this.proximity);
        dest.writeString(this.equipmentClubID);
        dest.writeString(this.lieFromID);
        dest.writeString(this.lieEndID);
        dest.writeString(this.par);
        dest.writeString(this.courseName);
        dest.writeString(this.intendedTargetLieID);
        dest.writeString(this.teeAccuracyID);
        dest.writeString(this.timestamp);
        dest.writeString(this.club);
        dest.writeInt(this.shotDistance);
    }

    /**
     * Sets every mapped field to an empty value: realDistance and timestamp start as the string
     * "0" rather than empty, holeNumber as -1, and coordinates as 0, which the distance method
     * treats as unset. shotIdOnDB is not touched.
     */
    private void resetInfo() {

        this.shotID = "";
        this.userID = "";
        this.shotDate = "";
        this.shotType = "";
        this.holeNumber = -1;
        this.intendedDistance = "";
        this.longStartLocation = 0;
        this.latStartLocation = 0;
        this.longStopLocation = 0;
        this.latStopLocation = 0;
        this.realDistance = "0";
        this.proximity = "";
        this.equipmentClubID = "";
        this.lieFromID = "";
        this.lieEndID = "";
        this.par = "";
        this.intendedTargetLieID = "";
        this.teeAccuracyID = "";
        this.timestamp = "0";
        this.club = "";
        this.shotDistance = 0;
    }

    /**
     * Maps to JSON key "id"; the Parcel constructor requires it non-null.
     */
    @Expose
    @SerializedName("id")
    private String shotID;

    @Expose
    @SerializedName("userID")
    private String userID;

    @Expose
    @SerializedName("date")
    private String shotDate;

    @Expose
    @SerializedName("type")
    private String shotType;

    @Expose
    @SerializedName("holeNumber")
    private int holeNumber;

    @Expose
    @SerializedName("intendedDistance")
    private String intendedDistance;

    /**
     * Each coordinate pair is stored longitude first, in both the JSON key order here and the
     * parcel order; 0 means unset for the distance calculation.
     */
    @Expose
    @SerializedName("startLongLocation")
    private double longStartLocation;

    @Expose
    @SerializedName("startLatLocation")
    private double latStartLocation;

    @Expose
    @SerializedName("stopLongLocation")
    private double longStopLocation;

    @Expose
    @SerializedName("stopLatLocation")
    private double latStopLocation;

    /**
     * Kept as text; resetInfo gives "0", and nothing in this class parses it.
     */
    @Expose
    @SerializedName("realDistance")
    private String realDistance;

    @Expose
    @SerializedName("proximity")
    private String proximity;

    /**
     * The Java name equipmentClubID maps to JSON key "clubId", separate from the club field below,
     * which maps to "club".
     */
    @Expose
    @SerializedName("clubId")
    private String equipmentClubID;

    @Expose
    @SerializedName("lieFromID")
    private String lieFromID;

    @Expose
    @SerializedName("lieEndID")
    private String lieEndID;

    @Expose
    @SerializedName("par")
    private String par;

    @Expose
    @SerializedName("courseName")
    private String courseName;

    @Expose
    @SerializedName("intendedTargetLieID")
    private String intendedTargetLieID;

    /**
     * Kept as a string id here, unlike the int code in ScoreInfo; nothing in this class converts
     * between the two.
     */
    @Expose
    @SerializedName("teeAccuracyID")
    private String teeAccuracyID;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("club")
    private String club;

    /**
     * Local row id with no JSON annotation; left out of the copy constructor and the parcel,
     * though Java serialization still includes it.
     */
    private long shotIdOnDB;

    /**
     * Maps to JSON key "shot_yardage", the only snake_case key in this class; the initializer
     * gives 0 before any constructor body runs.
     */
    @Expose
    @SerializedName("shot_yardage")
    private int shotDistance = 0;
}
