/*
 * Holds one player's round totals as strings: score, putts, greens in regulation, fairways and a
 * grint value. Gson fills them from keys prefixed with score_, and they travel through a Parcel in
 * the same five-field order on both the read and the write side.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatsRoundPlayer implements Parcelable, Serializable {

    private static final long serialVersionUID = 755333431566454983L;

    /**
     * score of one player of the round
     */
    @Expose
    @SerializedName("score_scround")
    private String score;

    /**
     * putting score of one player of the round
     */
    @Expose
    @SerializedName("score_putts")
    private String putts;

    /**
     * GIR score of one player of the round
     */
    @Expose
    @SerializedName("score_gir")
    private String gir;

    /**
     * fairway score of one player of the round
     */
    @Expose
    @SerializedName("score_fairway")
    private String fairway;

    @Expose
    @SerializedName("score_grint")
    private String grint;

    /**
     * Reads score, putts, gir, fairway and grint in the order writeToParcel writes them. Any
     * reordering shifts values into the wrong getters.
     */
    public StatsRoundPlayer(Parcel input) {
        score = input.readString();
        putts = input.readString();
        gir = input.readString();
        fairway = input.readString();
        grint = input.readString();
    }

    public String getFairway() {
        return fairway;
    }

    public String getGir() {
        return gir;
    }

    public String getGrint() {
        return grint;
    }

    public String getPutts() {
        return putts;
    }

    public String getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(score);
        output.writeString(putts);
        output.writeString(gir);
        output.writeString(fairway);
        output.writeString(grint);
    }

    /**
     * Android uses this to rebuild StatsRoundPlayer objects and arrays from a Parcel.
     */
    public static final Creator<StatsRoundPlayer> CREATOR = new Creator<StatsRoundPlayer>() {
        @Override
        public StatsRoundPlayer createFromParcel(Parcel input) {
            return new StatsRoundPlayer(input);
        }

        @Override
        public StatsRoundPlayer[] newArray(int length) {
            return new StatsRoundPlayer[length];
        }
    };

}
