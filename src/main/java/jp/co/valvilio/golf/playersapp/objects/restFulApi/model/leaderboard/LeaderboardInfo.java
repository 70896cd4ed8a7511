/*
 * Leaderboard summary (id, name, date, score and round type, player count, course and owner) that
 * Gson fills from JSON and Android passes between components as a Parcel. writeToParcel writes the
 * five strings, then the player count, then the course and owner as nested Parcelables, and the
 * private Parcel constructor reads them back in that same order; CREATOR is the only route to that
 * constructor. Course and UserInfo must implement Parcelable, because writeParcelable accepts only
 * that type.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

public class LeaderboardInfo implements Parcelable, Serializable {

    @Expose
    @SerializedName("leaderboard_id")
    public String leaderboardId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("score_type")
    public String scoreType;

    @Expose
    @SerializedName("round_type")
    public String roundType;

    /**
     * totalPlayers is kept private and travels through the Parcel as a plain int.
     */
    @Expose
    @SerializedName("total_players")
    private int totalPlayers;

    @Expose
    @SerializedName("course")
    public Course courseInfo;

    @Expose
    @SerializedName("owner")
    public UserInfo owner;

    public static final Creator<LeaderboardInfo> CREATOR = new Creator<LeaderboardInfo>() {
        public LeaderboardInfo createFromParcel(Parcel source) {
            return new LeaderboardInfo(source);
        }

        public LeaderboardInfo[] newArray(int size) {
            return new LeaderboardInfo[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null or 0; setLeaderboardId and setName are
     * the only setters declared here.
     */
    public LeaderboardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Course getCourseInfo() {
        return this.courseInfo;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public UserInfo getOwner() {
        return owner;
    }

    public String getRoundType() {
        return roundType;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.leaderboardId);
        out.writeString(this.name);
        out.writeString(this.date);
        out.writeString(this.scoreType);
        out.writeString(this.roundType);
        out.writeInt(this.totalPlayers);
        // writeParcelable records the object's class name before its contents, so a null course or
        // owner is written as a null marker and read back as null.
        out.writeParcelable(this.courseInfo, flags);
        out.writeParcelable(this.owner, flags);
    }

    private LeaderboardInfo(Parcel source) {

        this.leaderboardId = source.readString();
        this.name = source.readString();
        this.date = source.readString();
        this.scoreType = source.readString();
        this.roundType = source.readString();
        this.totalPlayers = source.readInt();
        // Each nested object is read with its own class's loader so that readParcelable can
        // resolve the class name written by writeParcelable.
        this.courseInfo = source.readParcelable(Course.class.getClassLoader());
        this.owner = source.readParcelable(UserInfo.class.getClassLoader());
    }

}
