/*
 * Holds the identifiers of a front and a back tee set, taken from the set_front_id and set_back_id
 * keys. They are parcelled as two strings, with front first.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Model class for available information about combination set IDs that needs to be parce-able
 */
public class CombinationSetIds implements Parcelable, Serializable {

   /**
    * Fixed stream version for Java serialization; changing it stops reading of instances
    * serialized before.
    */
   private static final long serialVersionUID = -7281961090168770227L;

    @SerializedName("set_front_id")
    private String frontId;

    @Expose
    @SerializedName("set_back_id")
    private String backId;

    public String getBackId() {
        return backId;
    }

    public String getFrontId() {
        return frontId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frontId);
        dest.writeString(backId);
    }

    public static final Creator<CombinationSetIds> CREATOR = new Creator<CombinationSetIds>() {
        @Override
        public CombinationSetIds createFromParcel(Parcel in) {
            return new CombinationSetIds(in);
        }

        @Override
        public CombinationSetIds[] newArray(int size) {
            return new CombinationSetIds[size];
        }
    };

    /**
     * The only constructor. It reads front, then back, to match writeToParcel, so any field change
     * must be made in both methods together.
     */
    public CombinationSetIds(Parcel in) {
        frontId = in.readString();
        backId = in.readString();
    }
}
