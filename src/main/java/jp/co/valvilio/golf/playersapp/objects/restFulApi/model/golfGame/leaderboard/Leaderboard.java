/*
 * Holds one leaderboard as received in JSON. Gson fills each exposed field from the key named in
 * its annotation. Android can also pass the object between components as a Parcel, or write it as
 * a Java serialized object. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, because a parcel holds no field names, only values in sequence.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Model class for available information about leaderboard that needs to be parce-able
 */
public class Leaderboard implements Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = -7295411444552132631L;

    @Expose
    @SerializedName("user")
    private UserInfo ownerInfo;

    @Expose
    @SerializedName("course")
    private Course  courseInfo;

    @Expose
    @SerializedName("leaderboard_id")
    private String leaderboardID;

    @Expose
    @SerializedName("name")
    private String leaderboardName;

    @Expose
    @SerializedName("password")
    private String leaderboardPassword;

    @Expose
    @SerializedName("date")
    private String leaderboardDate;

    @Expose
    @SerializedName("total_scores")
    private int totalScores;

    @Expose
    @SerializedName("participants")
    private List<Participant> participantList;

    /**
     * Filled from the handicap_setting key; holds the entry fee, handicap and team options.
     */
    @Expose
    @SerializedName("handicap_setting")
    private LeaderboardSetup  leaderboardSetup;

    @Expose
    @SerializedName("facility")
    private FacilityInfo facilityInfo;

    /**
     * Sets every string to empty text and creates empty nested objects and an empty participant
     * list, so a fresh instance has no nulls except courseInfo, which stays null until set.
     */
    public Leaderboard() {
        ownerInfo = new UserInfo();
        leaderboardID = "";
        leaderboardName = "";
        leaderboardPassword = "";
        leaderboardDate = "";
        totalScores = 0;
        leaderboardSetup = new LeaderboardSetup();
        participantList = new ArrayList<>();
        facilityInfo = new FacilityInfo();
    }

    public Course getCourseInfo() {
        return courseInfo;
    }

    public FacilityInfo getFacilityInfo() {
        return facilityInfo;
    }

    public String getLeaderboardDate() {
        return leaderboardDate;
    }

    public String getLeaderboardID() {
        return leaderboardID;
    }

    public String getLeaderboardName() {
        return leaderboardName;
    }

    public String getLeaderboardPassword() {
        return leaderboardPassword;
    }

    public LeaderboardSetup getLeaderboardSetup() {
        return leaderboardSetup;
    }

    public UserInfo getOwnerInfo() {
        return ownerInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * leaderboard.
     */
    public List<Participant> getParticipantList() {
        return participantList;
    }

    public int getTotalScores() {
        return totalScores;
    }

    public void setCourseInfo(Course courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setFacilityInfo(FacilityInfo facilityInfo) {
        this.facilityInfo = facilityInfo;
    }

    public void setLeaderboardDate(String leaderboardDate) {
        this.leaderboardDate = leaderboardDate;
    }

    public void setLeaderboardID(String leaderboardID) {
        this.leaderboardID = leaderboardID;
    }

    public void setLeaderboardName(String leaderboardName) {
        this.leaderboardName = leaderboardName;
    }

    public void setLeaderboardPassword(String leaderboardPassword) {
        this.leaderboardPassword = leaderboardPassword;
    }

    public void setLeaderboardSetup(LeaderboardSetup leaderboardSetup) {
        this.leaderboardSetup = leaderboardSetup;
    }

    public void setOwnerInfo(UserInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    /**
     * Replaces the list reference as given; passing null makes later getParticipantList calls
     * return null.
     */
    public void setParticipantList(List<Participant> participantList) {
        this.participantList = participantList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values in this order: ID, name, password, date, score total, owner and setup.
     * The course, facility and participant list are not written, so a copy rebuilt from the parcel
     * has those three fields null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leaderboardID);
        dest.writeString(leaderboardName);
        dest.writeString(leaderboardPassword);
        dest.writeString(leaderboardDate);
        dest.writeInt(totalScores);
        dest.writeParcelable(ownerInfo, flags);
        dest.writeParcelable(leaderboardSetup, flags);
    }

    /**
     * Android looks for a static field named CREATOR to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Leaderboard> CREATOR = new Creator<Leaderboard>() {
        @Override
        public Leaderboard createFromParcel(Parcel in) {
            return new Leaderboard(in);
        }

        @Override
        public Leaderboard[] newArray(int size) {
            return new Leaderboard[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method must be added
     * at the same position in the other, or every later value is read from the wrong place.
     * Because this constructor does not call the no-argument one, no defaults are applied here.
     */
    public Leaderboard(Parcel in) {
        leaderboardID = in.readString();
        leaderboardName = in.readString();
        leaderboardPassword = in.readString();
        leaderboardDate = in.readString();
        totalScores = in.readInt();
        ownerInfo = in.readParcelable(RakUserInfo.class.getClassLoader());
        leaderboardSetup = in.readParcelable(LeaderboardSetup.class.getClassLoader());
    }
}
