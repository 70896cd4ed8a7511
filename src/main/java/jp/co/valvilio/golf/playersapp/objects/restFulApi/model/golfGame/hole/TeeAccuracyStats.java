/*
 * Carries one string value for each of the six tee-shot directions, read from the JSON keys long,
 * short, right, left, hit and shank, and passed between components as a Parcel. Those keys match
 * the lowercase names setTeeAccuracyFromString in ScoreInfo accepts. The class has no setters, so
 * values come only from JSON mapping or from a parcel.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeeAccuracyStats implements Parcelable, Serializable {

    private static final long serialVersionUID = 4727176098428747175L;

    public static final Parcelable.Creator<TeeAccuracyStats> CREATOR = new Parcelable.Creator<TeeAccuracyStats>() {
        @Override
        public TeeAccuracyStats createFromParcel(Parcel in) {

            return new TeeAccuracyStats(in);
        }

        @Override
        public TeeAccuracyStats[] newArray(int size) {

            return new TeeAccuracyStats[size];
        }
    };

    /**
     * The only constructor; reads the six strings in the order long, short, right, left, hit,
     * shank, which must match writeToParcel. This order differs from the numeric codes in
     * ScoreInfo, so no index relation between the two holds.
     */
    public TeeAccuracyStats(Parcel in) {

        this.longAccuracy = in.readString();
        this.shortAccuracy = in.readString();
        this.rightAccuracy = in.readString();
        this.leftAccuracy = in.readString();
        this.hitAccuracy = in.readString();
        this.shankAccuracy = in.readString();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getHitAccuracy() {

        return this.hitAccuracy;
    }

    public String getLeftAccuracy() {

        return this.leftAccuracy;
    }

    public String getLongAccuracy() {

        return this.longAccuracy;
    }

    public String getRightAccuracy() {

        return this.rightAccuracy;
    }

    public String getShankAccuracy() {

        return this.shankAccuracy;
    }

    public String getShortAccuracy() {

        return this.shortAccuracy;
    }

    /**
     * Writes each string as held, null included; the values are not parsed here, so whatever
     * number format the server sends passes through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.longAccuracy);
        dest.writeString(this.shortAccuracy);
        dest.writeString(this.rightAccuracy);
        dest.writeString(this.leftAccuracy);
        dest.writeString(this.hitAccuracy);
        dest.writeString(this.shankAccuracy);
    }

    /**
     * Each field maps to the lowercase key of its direction and holds the server value as text.
     */
    @Expose
    @SerializedName("long")
    private String longAccuracy;

    @Expose
    @SerializedName("short")
    private String shortAccuracy;

    @Expose
    @SerializedName("right")
    private String rightAccuracy;

    @Expose
    @SerializedName("left")
    private String leftAccuracy;

    @Expose
    @SerializedName("hit")
    private String hitAccuracy;

    @Expose
    @SerializedName("shank")
    private String shankAccuracy;

}
