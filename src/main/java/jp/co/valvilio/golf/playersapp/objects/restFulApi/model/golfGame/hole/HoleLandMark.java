/*
 * Gson model of one landmark on a hole, with element, name, latitude, longitude and position all
 * kept as strings, made Parcelable and Serializable so it can be passed between Android
 * components. Gson fills the fields through the empty constructor, while a Parcel rebuilds them
 * through the Parcel constructor, which must read in the same order that writeToParcel writes.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoleLandMark implements Parcelable, Serializable {
    private static final long serialVersionUID = -5936548646247898735L;
    @SerializedName("element")
    @Expose
    private String element;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Coordinates stay as text exactly as received, so callers must parse them and must allow for
     * null when a key is missing.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * The only field with a setter, so it is the one value that can change after parsing.
     */
    @SerializedName("position")
    @Expose
    private String position;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get Element
     *
     * @return Element
     */
    public String getElement() {
        return element;
    }

    /**
     * Get latitude
     *
     * @return latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Get longitude
     *
     * @return longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get position
     *
     * @return position
     */
    public String getPosition() {
        return position;
    }

    /**
     * Set position
     *
     * @param position position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order element, name, latitude, longitude, position must match the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(this.element);
        dest.writeString(this.name);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.position);
    }

    /**
     * Leaves every field null until Gson or setPosition fills it.
     */
    public HoleLandMark() {
    }

    public HoleLandMark(Parcel in) {
        this.element = in.readString();
        this.name = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.position = in.readString();
    }

    public static final Creator<HoleLandMark> CREATOR = new Creator<HoleLandMark>() {
        @Override
        public HoleLandMark createFromParcel(Parcel source) {
            return new HoleLandMark(source);
        }

        @Override
        public HoleLandMark[] newArray(int size) {
            return new HoleLandMark[size];
        }
    };
}
