/*
 * Holds one history entry as Gson reads it from JSON and lets it travel between Android components
 * inside a Parcel. Gson fills the annotated fields by their SerializedName keys, so the JSON keys,
 * not the Java names, must stay in step with the server. writeToParcel and the Parcel constructor
 * work as a pair: a Parcel is read back strictly by position, so both must handle the same fields
 * in the same order. The course, leaderboard and stats objects are nested Parcelables, each read
 * back with its own class loader.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardInfo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ScoreHistory implements Parcelable {

    /**
     * Fields carrying both annotations are bound to the API key given in SerializedName.
     */
    @Expose
    @SerializedName("round_type")
    public int roundType;

    /**
     * Private, unlike its siblings, but Gson sets fields by reflection, so the score_id key still
     * binds.
     */
    @Expose
    @SerializedName("score_id")
    private String scoreID;

    @Expose
    @SerializedName("score_type")
    public int scoreType;

    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("putt_enable")
    public boolean puttsEnable;
    @Expose
    @SerializedName("course")
    public Course course;
    @Expose
    @SerializedName("leaderboard")
    public LeaderboardInfo leaderboard;
    @Expose
    @SerializedName("stats")
    public ScoreHistoryStats stats;

    public int getRoundType() {
        return roundType;
    }

    public String getScoreID() {
        return scoreID;
    }

    public int getScoreType() {
        return scoreType;
    }

    public String getDate() {
        return date;
    }

    public boolean isPuttsEnable() {
        return puttsEnable;
    }

    public Course getCourse() {
        return course;
    }

    public LeaderboardInfo getLeaderboard() {
        return leaderboard;
    }

    public ScoreHistoryStats getStats() {
        return stats;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPuttsEnable(boolean puttsEnable) {
        this.puttsEnable = puttsEnable;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }

    public void setScoreID(String scoreID) {
        this.scoreID = scoreID;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setLeaderboard(LeaderboardInfo leaderboard) {
        this.leaderboard = leaderboard;
    }

    public void setStats(ScoreHistoryStats stats) {
        this.stats = stats;
    }

    /**
     * Gives Gson a no-argument constructor to build the object before it sets fields directly.
     */
    public ScoreHistory() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is scoreID, scoreType, roundType, which differs from the field
        // declaration order; the Parcel constructor must mirror this sequence exactly.
        parcel.writeString(this.scoreID);
        parcel.writeInt(this.scoreType);
        parcel.writeInt(this.roundType);
        parcel.writeString(this.date);
        // A Parcel has no boolean writer here, so true is stored as byte 1 and false as 0; the
        // reader treats any non-zero byte as true.
        parcel.writeByte((byte) (this.puttsEnable ? 1 : 0));
        parcel.writeParcelable(this.course, flags);
        parcel.writeParcelable(this.leaderboard, flags);
        parcel.writeParcelable(this.stats, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. scoreType and roundType are both ints, so
     * swapping these two reads would not fail and would silently exchange their values.
     */
    public ScoreHistory(Parcel parcel) {
        this.scoreID = parcel.readString();
        this.scoreType = parcel.readInt();
        this.roundType = parcel.readInt();
        this.date = parcel.readString();
        this.puttsEnable = parcel.readByte() != 0;
        // The class loader lets the Parcel find and instantiate the nested class when it rebuilds
        // the course.
        this.course = parcel.readParcelable(Course.class.getClassLoader());
        this.leaderboard = parcel.readParcelable(LeaderboardInfo.class.getClassLoader());
        this.stats = parcel.readParcelable(ScoreHistoryStats.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<ScoreHistory> CREATOR = new Parcelable.Creator<ScoreHistory>() {
        @Override
        public ScoreHistory createFromParcel(Parcel in) {
            return new ScoreHistory(in);
        }

        @Override
        public ScoreHistory[] newArray(int size) {
            return new ScoreHistory[size];
        }
    };
}
