/*
 * Carries the six float figures of one score history entry, filled by Gson from the stats JSON
 * object. It travels inside its parent entry as a Parcelable. writeToParcel and the Parcel
 * constructor handle the six floats in one fixed sequence, so they must stay matched. The score is
 * the only value with a setter.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ScoreHistoryStats implements Parcelable {
    @Expose
    @SerializedName("score")
    public float score;
    @Expose
    @SerializedName("putts")
    public float putts;
    @Expose
    @SerializedName("gir")
    public float gir;
    @Expose
    @SerializedName("fairway")
    public float fairway;
    /**
     * The JSON key ob is read into the longer Java name outOfBounds.
     */
    @Expose
    @SerializedName("ob")
    public float outOfBounds;
    @Expose
    @SerializedName("bogey_on")
    public float bogeyOn;

    public float getScore() {
        return score;
    }

    public float getPutts() {
        return putts;
    }

    public float getGir() {
        return gir;
    }

    public float getFairway() {
        return fairway;
    }

    public float getOutOfBounds() {
        return outOfBounds;
    }

    public float getBogeyOn() {
        return bogeyOn;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * No-argument constructor through which Gson can build the object before it assigns the
     * fields.
     */
    public ScoreHistoryStats() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is score, putts, gir, fairway, outOfBounds, bogeyOn. All six are floats, so any
        // mismatch with the reader shifts the values without raising an error.
        parcel.writeFloat(this.score);
        parcel.writeFloat(this.putts);
        parcel.writeFloat(this.gir);
        parcel.writeFloat(this.fairway);
        parcel.writeFloat(this.outOfBounds);
        parcel.writeFloat(this.bogeyOn);
    }

    /**
     * Reads the floats back in the same order that writeToParcel wrote them.
     */
    public ScoreHistoryStats(Parcel parcel) {
        this.score = parcel.readFloat();
        this.putts = parcel.readFloat();
        this.gir = parcel.readFloat();
        this.fairway = parcel.readFloat();
        this.outOfBounds = parcel.readFloat();
        this.bogeyOn = parcel.readFloat();
    }

    /**
     * Android calls createFromParcel when the parent object reads this entry with readParcelable.
     */
    public static final Parcelable.Creator<ScoreHistoryStats> CREATOR = new Parcelable.Creator<ScoreHistoryStats>() {
        @Override
        public ScoreHistoryStats createFromParcel(Parcel in) {
            return new ScoreHistoryStats(in);
        }

        @Override
        public ScoreHistoryStats[] newArray(int size) {
            return new ScoreHistoryStats[size];
        }
    };
}
