/*
 * Gson model of per-hole statistics: average score, putt, GIR and the per_grint value as strings,
 * plus nested penalty and tee accuracy stats. It is Parcelable and Serializable; the Parcel
 * constructor and writeToParcel carry the four strings first and the two nested objects last, an
 * order unlike the field declarations, so both sides must change together.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolePerformance implements Parcelable, Serializable {
    private static final long serialVersionUID = 3793096051214701429L;
    /**
     * Averages arrive as strings and are returned unparsed; a missing key leaves the field null.
     */
    @SerializedName("avg_score")
    @Expose
    private String avgScore;

    @SerializedName("avg_putt")
    @Expose
    private String avgPutt;

    @SerializedName("per_penalties")
    @Expose
    private PenaltiesStats penaltiesStats;

    @SerializedName("per_tee_accuracy")
    @Expose
    private TeeAccuracyStats teeAccuracyStats;

    @SerializedName("avg_gir")
    @Expose
    private String avgGIR;

    @SerializedName("per_grint")
    @Expose
    private String avgGrint;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get average GIR
     *
     * @return average GIR
     */
    public String getAvgGIR() { return avgGIR; }

    /**
     * Get average Grint
     *
     * @return average Grint
     */
    public String getAvgGrint() { return avgGrint; }

    /**
     * Get average Putt
     *
     * @return average Putt
     */
    public String getAvgPutt() { return avgPutt; }

    /**
     * Get average Score
     *
     * @return average Score
     */
    public String getAvgScore() { return avgScore; }

    /**
     * Get Penalties stats
     *
     * @return Penalties stats
     */
    public PenaltiesStats getPenaltiesStats() { return penaltiesStats; }

    /**
     * Get Tee accuracy stats
     *
     * @return Tee accuracy stats
     */
    public TeeAccuracyStats getTeeAccuracyStats() { return teeAccuracyStats; }

    /**
     * This is the only declared constructor and there are no setters, so the fields can only be
     * set here or by reflection, as Gson does.
     */
    public HolePerformance(Parcel in) {
        this.avgScore = in.readString();
        this.avgPutt = in.readString();
        this.avgGIR = in.readString();
        this.avgGrint = in.readString();
        // Each nested object is read with its own class's loader, matching writeParcelable, which
        // records the class name ahead of the data.
        this.penaltiesStats = in.readParcelable(PenaltiesStats.class.getClassLoader());
        this.teeAccuracyStats = in.readParcelable(TeeAccuracyStats.class.getClassLoader());

    }

    public static final Parcelable.Creator<HolePerformance> CREATOR = new Parcelable.Creator<HolePerformance>() {
        @Override
        public HolePerformance createFromParcel(Parcel source) {
            return new HolePerformance(source);
        }

        @Override
        public HolePerformance[] newArray(int size) {
            return new HolePerformance[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avgScore);
        dest.writeString(this.avgPutt);
        dest.writeString(this.avgGIR);
        dest.writeString(this.avgGrint);
        // writeParcelable stores a null marker for a null object, so absent nested stats come back
        // as null from readParcelable.
        dest.writeParcelable(this.penaltiesStats, flags);
        dest.writeParcelable(this.teeAccuracyStats, flags);

    }
}
