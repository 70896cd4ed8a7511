/*
 * Holds one green of a facility as an id and a name, filled from JSON through the serialized names
 * or rebuilt from a Parcel. FacilityInfo keeps a list of these and rebuilds that list through
 * CREATOR.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Green implements Parcelable, Serializable {
    private static final long serialVersionUID = 5241709203283911597L;

    @Expose
    @SerializedName(value = "green_id")
    private String greenId;

    @Expose
    @SerializedName(value = "name")
    private String greenName;

    /**
     * Reads the id and then the name, the same order writeToParcel writes them. Changing one
     * without the other would swap the two strings.
     */
    public Green(Parcel in) {
        this.greenId = in.readString();
        this.greenName = in.readString();
    }

    public String getGreenId() {
        return greenId;
    }

    public String getGreenName() {
        return greenName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.greenId);
        dest.writeString(this.greenName);
    }

    public static final Parcelable.Creator<Green> CREATOR = new Parcelable.Creator<Green>() {
        public Green createFromParcel(Parcel in) {
            return new Green(in);
        }

        public Green[] newArray(int size) {
            return new Green[size];
        }
    };
}
