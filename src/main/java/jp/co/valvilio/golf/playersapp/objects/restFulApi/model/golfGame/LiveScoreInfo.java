/*
 * Identifies a live score by its live score id, score id and score type. Gson reads it from JSON,
 * and it moves between Android components as a Parcelable or through Java serialization. Setters
 * let callers fill each field directly.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveScoreInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -5834171104566792073L;

    /**
     * Rebuilds instances from a Parcel; this is the only way to reach the private Parcel
     * constructor from outside the class.
     */
    public static final Creator<LiveScoreInfo> CREATOR = new Creator<LiveScoreInfo>() {
        @Override
        public LiveScoreInfo createFromParcel(Parcel in) {
            return new LiveScoreInfo(in);
        }

        @Override
        public LiveScoreInfo[] newArray(int size) {
            return new LiveScoreInfo[size];
        }
    };

    /**
     * All three fields default to empty strings, so the getters return non-null values for keys
     * missing from the JSON unless a setter stores null.
     */
    @Expose
    @SerializedName(value = "live_score_id")
    private String liveScoreID = "";

    @Expose
    @SerializedName(value = "score_id")
    private String scoreID = "";

    @Expose
    @SerializedName(value = "score_type")
    private String scoreType = "";

    public LiveScoreInfo() {
    }

    /**
     * Private, so parcels are read only through CREATOR; it reads the fields in the same order
     * writeToParcel writes them.
     */
    private LiveScoreInfo(Parcel in) {
        liveScoreID = in.readString();
        scoreID = in.readString();
        scoreType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLiveScoreID() {
        return liveScoreID;
    }

    public String getScoreID() {
        return scoreID;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setLiveScoreID(String liveScoreID) {
        this.liveScoreID = liveScoreID;
    }

    public void setScoreID(String scoreID) {
        this.scoreID = scoreID;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * Writes liveScoreID, scoreID and scoreType in this order, which the Parcel constructor must
     * mirror or values land in the wrong fields; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveScoreID);
        dest.writeString(scoreID);
        dest.writeString(scoreType);
    }
}
