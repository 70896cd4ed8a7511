/*
 * Describes one tee set: its id and external id, name, a drone flyover flag and a
 * use_rbs_hole_number string, each read from the JSON key in its SerializedName. Instances can be
 * copied field by field with the copy constructor and passed between Android components as a
 * Parcelable. toString gives just the name, and equals compares all five fields.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeeSet implements Parcelable, Serializable {
    private static final long serialVersionUID = -3370789605981886340L;

    @SerializedName("set_id")
    private String teeSetId;

    @SerializedName("set_external_id")
    private String teeSetIdExternal;

    @Expose
    @SerializedName("name")
    private String teeSetName;

    @Expose
    @SerializedName("drone_flyover")
    private boolean droneFlyover;

    @Expose
    @SerializedName("use_rbs_hole_number")
    private String useRbsHoleNumber;

    public TeeSet() {
    }

    /**
     * Copies every field of the given tee set, which must be non-null. All fields are Strings or a
     * boolean, so the copy shares no mutable state with its source.
     */
    public TeeSet(TeeSet teeSet) {
        teeSetId = teeSet.teeSetId;
        teeSetIdExternal = teeSet.teeSetIdExternal;
        teeSetName = teeSet.teeSetName;
        droneFlyover = teeSet.droneFlyover;
        useRbsHoleNumber = teeSet.useRbsHoleNumber;
    }

    public String getTeeSetId() {
        return teeSetId;
    }

    public String getTeeSetIdExternal() {
        return teeSetIdExternal;
    }

    public String getTeeSetName() {
        return teeSetName;
    }

    public void setTeeName(String teeName) {
        this.teeSetName = teeName;
    }

    public String getUseRbsHoleNumber() {
        return useRbsHoleNumber;
    }

    public boolean isDroneFlyover() {
        return droneFlyover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teeSetId);
        dest.writeString(teeSetIdExternal);
        dest.writeString(teeSetName);
        // The flag goes out as an int, 1 or 0, and TeeSet(Parcel) reads it back with readInt() ==
        // 1. The read order there has to follow this write order.
        dest.writeInt(droneFlyover ? 1 : 0);
        dest.writeString(useRbsHoleNumber);
    }

    public static final Parcelable.Creator<TeeSet> CREATOR = new Parcelable.Creator<TeeSet>() {
        @Override
        public TeeSet createFromParcel(Parcel parcel) {
            return new TeeSet(parcel);
        }

        @Override
        public TeeSet[] newArray(int i) {
            return new TeeSet[i];
        }
    };

    public TeeSet(Parcel in) {
        teeSetId = in.readString();
        teeSetIdExternal = in.readString();
        teeSetName = in.readString();
        droneFlyover = in.readInt() == 1;
        useRbsHoleNumber = in.readString();
    }

    @Override
    public String toString() {
        // Returns the name alone, so any code that turns a TeeSet into text shows its name; a null
        // name gives null.
        return teeSetName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TeeSet) {
            TeeSet obj_TeeSet = (TeeSet) obj;
            return obj_TeeSet.teeSetId != null &&
                    obj_TeeSet.teeSetId.equals(this.teeSetId) &&
                    obj_TeeSet.teeSetName != null &&
                    obj_TeeSet.teeSetName.equals(this.teeSetName) &&
                    obj_TeeSet.useRbsHoleNumber != null &&
                    obj_TeeSet.useRbsHoleNumber.equals(this.useRbsHoleNumber) &&
                    obj_TeeSet.droneFlyover == this.droneFlyover &&
                    obj_TeeSet.teeSetIdExternal.equals(this.teeSetIdExternal);
        }
        return false;
    }
}
