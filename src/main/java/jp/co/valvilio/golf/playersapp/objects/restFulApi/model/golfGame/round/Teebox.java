package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Teebox equality compares only the name, case-insensitively. Two boxes with different IDs but
 * names "Blue" and "BLUE" are equal.
 */
public class Teebox implements Parcelable, Serializable {

    /**
     * Fixed so that serialized forms of this class stay readable while its fields stay compatible.
     */
    private static final long serialVersionUID = -2793452387624470460L;

    public static final Creator<Teebox> CREATOR = new Creator<Teebox>() {

        public Teebox createFromParcel(Parcel in) {

            return new Teebox(in);

        } // end method createFromParcel

        public Teebox[] newArray(int size) {

            return new Teebox[size];

        } // end method newArray

    };


    /**
     * Represents the teebox's ID
     */
    @Expose
    @SerializedName("id")
    private String teeboxID = "";

    /**
     * Represents the tee number
     */
    @Expose
    @SerializedName("number")
    private String teeNumber = "";

    /**
     * Represents the teebox's name
     */
    @Expose
    @SerializedName("name")
    private String teeboxName = "";

    /**
     * Represents the yardage
     */
    @Expose
    @SerializedName("yardage")
    private double yardage = -1;

    /**
     * Represents the teebox rating.
     */
    @Expose
    @SerializedName("rating")
    private float rating = -1;

    /**
     * Rating, slope and holes start at -1 until JSON or a setter supplies a value.
     */
    @Expose
    @SerializedName("slope")
    private float slope = -1;


    @Expose
    @SerializedName("holes")
    private int holes = -1;

    /**
     * Starts as an empty array, not null, so a Teebox built with the default constructor can be
     * parceled and iterated.
     */
    @Expose
    @SerializedName("holes_distance_to_green")
    private double[] holesDistanceToGreen = new double[] {};

    /**
     * Defaults to "men" when the response has no gender; getGenderEnum parses this string.
     */
    @Expose
    @SerializedName("gender")
    private String gender = "men";

    @Expose
    @SerializedName("green_id")
    private String greenId = "";

    /**
     * The front and back ratings default to 0, not -1 like the other ratings.
     */
    @Expose
    @SerializedName("rating_front")
    private float ratingFront;

    @Expose
    @SerializedName("rating_back")
    private float ratingBack;

    /**
     * Default constructor.
     */
    public Teebox() {

    } // end constructor

    @Override
    public int describeContents() {

        return 0;
    } // end method describeContents

    @Override
    public boolean equals(Object obj) {

        if (obj == null) { return false; } // end if

        if (obj == this) { return true; } // end if

        if (obj instanceof Teebox == false) { return false; } // end if

        // Throws NullPointerException if this box's name was set to null.
        return this.teeboxName.equalsIgnoreCase(((Teebox) obj).teeboxName);

    } // end method equals

    public String getGender() {

        return this.gender;

    } // end method getGender

    /**
     * The mapping from the raw string to the enum is done by RakUtils.parseGender.
     */
    public Constants.Gender getGenderEnum() {

        return RakUtils.parseGender(this.gender);

    } // end method getGenderEnum

    public String getGreenId() {

        return this.greenId;

    } // end method getGreenId

    public int getHoles() {

        return this.holes;

    } // end method getHoles

    /**
     * Returns the held array itself, so changes by the caller show up in this Teebox.
     */
    public double[] getHolesDistanceToGreen() {

        return this.holesDistanceToGreen;

    } // end method getHolesDistanceToGreen

    public float getRating() {

        return this.rating;

    } // end method getRating

    public float getRatingBack() {

        return this.ratingBack;

    } // end method getRatingBack

    public float getRatingFront() {

        return this.ratingFront;

    } // end method getRatingFront

    public float getSlope() {

        return this.slope;

    } // end method getSlope

    public String getTeeNumber() {

        return this.teeNumber;

    } // end method getTeeNumber

    public String getTeeboxID() {

        return this.teeboxID;

    } // end method getTeeboxID

    public String getTeeboxName() {

        return this.teeboxName;

    } // end method getTeeboxName

    public double getYardage() {

        return this.yardage;

    } // end method getYardage

    public void setGender(String gender) {

        this.gender = gender;

    } // end method setGender

    public void setGreenId(String greenId) {

        this.greenId = greenId;

    } // end method setGreenId

    public void setHoles(int holes) {

        this.holes = holes;

    } // end method setHoles

    public void setHolesDistanceToGreen(double[] holesDistanceToGreen) {

        this.holesDistanceToGreen = holesDistanceToGreen;

    } // end method setHolesDistanceToGreen

    public void setRating(float rating) {

        this.rating = rating;

    } // end method setRating

    public void setRatingBack(float ratingBack) {

        this.ratingBack = ratingBack;

    } // end method setRatingBack

    public void setRatingFront(float ratingFront) {

        this.ratingFront = ratingFront;

    } // end method setRatingFront

    public void setSlope(float slope) {

        this.slope = slope;

    } // end method setSlope

    public void setTeeNumber(String teeNumber) {

        this.teeNumber = teeNumber;

    } // end method setTeeNumber

    public void setTeeboxID(String teeboxID) {

        this.teeboxID = teeboxID;

    } // end method setTeeboxID

    public void setTeeboxName(String teeboxName) {

        this.teeboxName = teeboxName;

    } // end method setTeeboxName

    public void setYardage(double yardage) {

        this.yardage = yardage;

    } // end method setYardage

    @Override
    public String toString() {

        return teeboxName;
    } // end method toString

    /**
     * The order of writes here is the wire format. The parcel constructor must read the same types
     * in the same order, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // strings
        dest.writeString(this.teeboxID);
        dest.writeString(this.teeNumber);
        dest.writeString(this.teeboxName);

        // doubles
        dest.writeDouble(this.yardage);

        // floats
        dest.writeFloat(this.rating);
        // The float order is rating, front, back, slope. Swapping two of them would not fail, but
        // their values would silently trade places.
        dest.writeFloat(this.ratingFront);
        dest.writeFloat(this.ratingBack);
        dest.writeFloat(this.slope);

        // integers
        dest.writeInt(this.holes);

        // arrays
        dest.writeDoubleArray(this.holesDistanceToGreen);

        // more strings
        dest.writeString(this.gender);
        dest.writeString(this.greenId);

    } // end method writeToParcel

    /**
     * Reads fields in exactly the order that writeToParcel wrote them.
     */
    public Teebox(Parcel in) {

        // The read order must match the write order. (FIFO)

        // strings
        String teeboxID = in.readString();
        // Sanity check
        Objects.requireNonNull(teeboxID);
        // Reaching this line means the parceled ID was non-null; a null ID throws
        // NullPointerException before any other field is read.
        this.teeboxID = teeboxID;
        this.teeNumber = in.readString();
        this.teeboxName = in.readString();

        // doubles
        this.yardage = in.readDouble();

        // floats
        this.rating = in.readFloat();
        this.ratingFront = in.readFloat();
        this.ratingBack = in.readFloat();
        this.slope = in.readFloat();

        // integers
        this.holes = in.readInt();

        // arrays
        this.holesDistanceToGreen = in.createDoubleArray();

        // more strings
        this.gender = in.readString();
        // greenId is the last value written, so it is the last read; new fields go after it on
        // both sides.
        this.greenId = in.readString();

    } // end constructor

} // end class Teebox
