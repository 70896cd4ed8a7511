/*
 * Per-hole scoring record for a leaderboard entry, filled from JSON by Gson through the
 * @SerializedName keys and carried between Android components as a Parcel. writeToParcel and the
 * Parcel constructor form a pair that must keep the same field sequence, and CREATOR hands Parcel
 * data to that constructor; LeaderboardRankScore relies on this CREATOR to rebuild its list of
 * holes. Every field is public, so callers can read either the fields or the getters. No setters
 * and no no-argument constructor are declared here.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HoleScoreInfo implements Parcelable, Serializable {

    @Expose
    @SerializedName("gross")
    public int gross;

    @Expose
    @SerializedName("hole")
    public int hole;

    @Expose
    @SerializedName("net")
    public int net;

    @Expose
    @SerializedName("score")
    public int score;

    @Expose
    @SerializedName("putt")
    public int putt;

    /**
     * penalty is the only String among these fields; a Parcel writes and reads a null String as
     * null, so a missing value survives the round trip.
     */
    @Expose
    @SerializedName("penalty")
    public String penalty;

    @Expose
    @SerializedName("esc")
    public int esc;

    @Expose
    @SerializedName("gir")
    public int gir;

    @Expose
    @SerializedName("fairway")
    public int fairway;

    @Expose
    @SerializedName("par")
    public int par;

    @Expose
    @SerializedName("yardage")
    public int yardage;

    /**
     * Android looks up this static CREATOR by name when unparcelling; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<HoleScoreInfo> CREATOR = new Creator<HoleScoreInfo>() {

        @Override
        public HoleScoreInfo createFromParcel(Parcel source) {
            return new HoleScoreInfo(source);
        }

        @Override
        public HoleScoreInfo[] newArray(int size) {
            return new HoleScoreInfo[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    } // end method describeContents

    public int getEsc() {
        return this.esc;
    } // end method getEsc

    public int getFairway() {
        return this.fairway;
    } // end method getFairway

    public int getGir() {
        return this.gir;
    } // end method getGir

    public int getGross() {
        return this.gross;
    } // end getGross

    public int getHole() {
        return this.hole;
    } // end method getHole

    public int getNet() {
        return this.net;
    } // end method getNet

    public int getPar() {
        return this.par;

    } // end method getPar

    public String getPenalty() {
        return this.penalty;
    } // end method getPenalty

    public int getPutt() {
        return this.putt;
    } // end method getPutt

    public int getYardage() {
        return this.yardage;
    } // end method getYardage

    /**
     * Write order: hole, score, putt, penalty, esc, gir, fairway, par, yardage, gross, net. The constructor
     * below reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.hole);
        out.writeInt(this.score);
        out.writeInt(this.putt);
        out.writeString(this.penalty);
        out.writeInt(this.esc);
        out.writeInt(this.gir);
        out.writeInt(this.fairway);
        out.writeInt(this.par);
        out.writeInt(this.yardage);
        out.writeInt(this.gross);
        out.writeInt(this.net);
    } // end method writeToParcel

    /**
     * Reads are positional with no field tags, so a field added to writeToParcel must be read here
     * at the same position; reading penalty one slot early would pick up the bytes written for
     * putt and shift every later value.
     */
    public HoleScoreInfo(Parcel source) {

        this.hole = source.readInt();
        this.score = source.readInt();
        this.putt = source.readInt();
        this.penalty = source.readString();
        this.esc = source.readInt();
        this.gir = source.readInt();
        this.fairway = source.readInt();
        this.par = source.readInt();
        this.yardage = source.readInt();
        this.gross = source.readInt();
        this.net = source.readInt();

    } // end method HoleScoreInfo

}
