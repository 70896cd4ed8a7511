/*
 * Gson model of penalty statistics by kind: drop, fairway, out (kept as outOfBound), sand and
 * water, all as strings. It is Parcelable and Serializable, has no setters, and its Parcel
 * constructor is private, so outside code gets parceled copies only through CREATOR.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PenaltiesStats implements Parcelable, Serializable {
    private static final long serialVersionUID = 5501349497906276784L;
    @SerializedName("drop")
    @Expose
    private String drop;

    @SerializedName("fairway")
    @Expose
    private String fairway;

    /**
     * Declared third but parceled last, after water.
     */
    @SerializedName("out")
    @Expose
    private String outOfBound;

    @SerializedName("sand")
    @Expose
    private String sand;

    @SerializedName("water")
    @Expose
    private String water;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get drop penalties stat
     *
     * @return drop penalties stat
     */
    public String getDrop() {
        return drop;
    }

    /**
     * Get fairway penalties stat
     *
     * @return fairway penalties stat
     */
    public String getFairway() {
        return fairway;
    }

    /**
     * Get out of bound penalties stat
     *
     * @return out of bound penalties stat
     */
    public String getOutOfBound() {
        return outOfBound;
    }

    /**
     * Get sand penalties stat
     *
     * @return sand penalties stat
     */
    public String getSand() {
        return sand;
    }

    /**
     * Get water penalties stat
     *
     * @return water penalties stat
     */
    public String getWater() {
        return water;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is drop, fairway, sand, water, outOfBound, not the declaration order;
        // the private constructor reads the same sequence, and changing only one side would put,
        // for example, the water value into sand.
        dest.writeString(this.drop);
        dest.writeString(this.fairway);
        dest.writeString(this.sand);
        dest.writeString(this.water);
        dest.writeString(this.outOfBound);
    }

    /**
     * Private, so CREATOR is the only path from a Parcel; declaring it also removes the implicit
     * no-arg constructor.
     */
    private PenaltiesStats(Parcel in) {
        this.drop = in.readString();
        this.fairway = in.readString();
        this.sand = in.readString();
        this.water = in.readString();
        this.outOfBound = in.readString();
    }

    /**
     * readParcelable, as called by HolePerformance for its nested penalty stats, finds this field
     * by name to rebuild the object.
     */
    public static final Creator<PenaltiesStats> CREATOR = new Creator<PenaltiesStats>() {
        @Override
        public PenaltiesStats createFromParcel(Parcel source) {
            return new PenaltiesStats(source);
        }

        @Override
        public PenaltiesStats[] newArray(int size) {
            return new PenaltiesStats[size];
        }
    };
}
