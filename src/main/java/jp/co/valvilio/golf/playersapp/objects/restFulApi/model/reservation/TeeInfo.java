/*
 * Gson model of one tee time within a reservation: its ID, start time, player count, course name
 * and up to four companions, each held as a numbered ID and name pair. The companions are four
 * fixed slots rather than a list, so slot n of the ID fields belongs with slot n of the name
 * fields. A slot whose key is missing stays null. The class only holds data, and every member is a
 * plain getter or setter.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeeInfo {

    /**
     * An absent tee_time_id leaves this field at 0, which cannot be told apart from a real ID of
     * 0.
     */
    @SerializedName("tee_time_id")
    @Expose
    private int teeTimeId;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * play_mem is kept as a String here, while ApplicationInfoList reads the same key as an int.
     * Gson turns a numeric JSON value into its text when the target is a String.
     */
    @SerializedName("play_mem")
    @Expose
    private String playerNumber;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    /**
     * The companion ID slots are independent fields. Code that walks them must check each one for
     * null, since a reservation with fewer companions leaves the later slots unset.
     */
    @SerializedName("companion_id1")
    @Expose
    private String companionId1;
    @SerializedName("companion_id2")
    @Expose
    private String companionId2;
    @SerializedName("companion_id3")
    @Expose
    private String companionId3;
    @SerializedName("companion_id4")
    @Expose
    private String companionId4;
    /**
     * pl_name1 to pl_name4 fill companionName1 to companionName4, which pair by index with
     * companion_id1 to companion_id4.
     */
    @SerializedName("pl_name1")
    @Expose
    private String companionName1;
    @SerializedName("pl_name2")
    @Expose
    private String companionName2;
    @SerializedName("pl_name3")
    @Expose
    private String companionName3;
    @SerializedName("pl_name4")
    @Expose
    private String companionName4;

    public String getCompanionId1() {
        return companionId1;
    }

    public String getCompanionId2() {
        return companionId2;
    }

    public String getCompanionId3() {
        return companionId3;
    }

    public String getCompanionId4() {
        return companionId4;
    }

    public String getCompanionName1() {
        return companionName1;
    }

    public String getCompanionName2() {
        return companionName2;
    }

    public String getCompanionName3() {
        return companionName3;
    }

    public String getCompanionName4() {
        return companionName4;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTeeTimeId() {
        return teeTimeId;
    }

    public void setCompanionId1(String companionId1) {
        this.companionId1 = companionId1;
    }

    public void setCompanionId2(String companionId2) {
        this.companionId2 = companionId2;
    }

    public void setCompanionId3(String companionId3) {
        this.companionId3 = companionId3;
    }

    public void setCompanionId4(String companionId4) {
        this.companionId4 = companionId4;
    }

    public void setCompanionName1(String companionName1) {
        this.companionName1 = companionName1;
    }

    public void setCompanionName2(String companionName2) {
        this.companionName2 = companionName2;
    }

    public void setCompanionName3(String companionName3) {
        this.companionName3 = companionName3;
    }

    public void setCompanionName4(String companionName4) {
        this.companionName4 = companionName4;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeeTimeId(int teeTimeId) {
        this.teeTimeId = teeTimeId;
    }
}
