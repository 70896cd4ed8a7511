/*
 * Holds one golf round: live score data, the ZenraVia pre-round options, course info, a
 * combination set, origin, memo and reverse-holes flag from JSON, plus two counters,
 * lastPlayedHole and lastGreen, which start at 0. The no-argument constructor gives liveScoreInfo,
 * zenraVia and courseInfo fresh objects, so their getters return non-null until the fields are
 * replaced. getActualCurrentHoleNumber reads the round type from zenraVia to turn lastPlayedHole
 * into a course hole number. The class is Parcelable through CREATOR and Round(Parcel).
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.LiveScoreInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Round implements Parcelable, Serializable {

    private static final long serialVersionUID = -2276925806743474922L;

    @SerializedName("live_score_info")
    private LiveScoreInfo liveScoreInfo;

    @Expose
    @SerializedName("round_setup")
    private ZenraVia zenraVia;

    @SerializedName("course_info")
    private CourseInfo courseInfo;

    @SerializedName("combination_set")
    private CombinationSet combinationSet;

    @SerializedName("origin")
    private String scoreOrigin;

    private int lastPlayedHole;
    private int lastGreen;

    @SerializedName("reverse_holes")
    private boolean reverseHolesFlag;

    @SerializedName("round_memo")
    private String roundMemo;

    public Round() {

        liveScoreInfo = new LiveScoreInfo();
        zenraVia = new ZenraVia();
        courseInfo = new CourseInfo();
        lastPlayedHole = 0;
        lastGreen =0;

    }

    public LiveScoreInfo getLiveScoreInfo() {
        return liveScoreInfo;
    }

    public ZenraVia getZenraVia() {
        return zenraVia;
    }

    public int getLastPlayedHole() {
        return lastPlayedHole;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public CombinationSet getCombinationSet() { return combinationSet; }
    public String getScoreOrigin() { return scoreOrigin; }

    public void setLastPlayedHole(int lastPlayedHole) {
        this.lastPlayedHole = lastPlayedHole;
    }

    /**
     * Converts lastPlayedHole to a hole number on the full course. For a BACK9 round it adds 9, so
     * hole 3 gives 12; for any other round type the value comes back unchanged. zenraVia must be
     * non-null, since its round type is read without a check.
     */
    public int getActualCurrentHoleNumber(){
        int currentHoleNumber =lastPlayedHole;
        if(zenraVia.getRoundType() == Constants.RoundType.BACK9)
            currentHoleNumber = lastPlayedHole +9;
        return currentHoleNumber;
    }

    public int getLastGreen() {
        return lastGreen;
    }

    public void setLastGreen(int lastGreen) {
        this.lastGreen = lastGreen;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three nested parcelables and then the two ints. Round(Parcel) reads in
        // exactly this order, so any write added or moved here needs the same change there.
        dest.writeParcelable(liveScoreInfo, flags);
        dest.writeParcelable(zenraVia, flags);
        dest.writeParcelable(courseInfo, flags);
        dest.writeInt(lastPlayedHole);
        dest.writeInt(lastGreen);
    }

    public static final Parcelable.Creator<Round> CREATOR = new Parcelable.Creator<Round>() {
        @Override
        public Round createFromParcel(Parcel source) {
            return new Round(source);
        }

        @Override
        public Round[] newArray(int size) {
            return new Round[size];
        }
    };

    public Round(Parcel in) {
        // Each nested read passes that class's own class loader, so readParcelable can find the
        // matching CREATOR.
        liveScoreInfo = in.readParcelable(LiveScoreInfo.class.getClassLoader());
        zenraVia = in.readParcelable(ZenraVia.class.getClassLoader());
        courseInfo = in.readParcelable(CourseInfo.class.getClassLoader());
        lastPlayedHole = in.readInt();
        lastGreen = in.readInt();
    }

    public String getRoundMemo() {
        return roundMemo;
    }

    public void setRoundMemo(String roundMemo) { this.roundMemo = roundMemo; }

    public boolean isReverseHolesFlag() {
        return reverseHolesFlag;
    }
}
