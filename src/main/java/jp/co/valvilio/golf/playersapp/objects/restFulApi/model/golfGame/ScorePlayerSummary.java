/*
 * Holds one player's summary of a recent round. It carries the user and score ids, the score, the
 * handicap difference and its trend as strings, plus a nested StatsRoundPlayer of per-category
 * round figures. Gson fills it from snake_case keys. The Parcel constructor and writeToParcel
 * carry the five string fields in one shared order, so adding a parceled field means changing both
 * together.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused, WeakenAccess")
public class ScorePlayerSummary implements Parcelable, Serializable {

    /**
     * A fixed id keeps serialized summaries readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 20802104257312841L;

    /**
     * user id
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * score id
     */
    @Expose
    @SerializedName("score_id")
    private String scoreId;

    /**
     * score that the user recently put
     */
    @Expose
    @SerializedName("score")
    private String score;

    /**
     * handicap recently recorded
     */
    @Expose
    @SerializedName("handicap_diff")
    private String handicapDiff;

    /**
     * whether the handicap goes up or goes down.
     */
    @Expose
    @SerializedName("handicap_trending")
    private String handicapTrending;

    @Expose
    @SerializedName("stats_score")
    private StatsRoundPlayer statsScore;

    /**
     * Reads userId, scoreId, score, handicapDiff and handicapTrending in the order writeToParcel
     * writes them. A mismatch would silently put each value into a neighbouring field.
     */
    public ScorePlayerSummary(Parcel input) {
        userId = input.readString();
        scoreId = input.readString();
        score = input.readString();
        handicapDiff = input.readString();
        handicapTrending = input.readString();
    }

    public String getHandicapDiff() {
        return handicapDiff;
    }

    public String getHandicapTrending() {
        return handicapTrending;
    }

    public String getScore() {
        return score;
    }

    public String getScoreId() {
        return scoreId;
    }

    public StatsRoundPlayer getStatsScore() {
        return statsScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setHandicapDiff(String handicapDiff) {
        this.handicapDiff = handicapDiff;
    }

    public void setHandicapTrending(String handicapTrending) {
        this.handicapTrending = handicapTrending;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public void setStatsScore(StatsRoundPlayer statsScore) {
        this.statsScore = statsScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(userId);
        output.writeString(scoreId);
        output.writeString(score);
        output.writeString(handicapDiff);
        output.writeString(handicapTrending);
    }

    /**
     * Android uses this to rebuild summaries and summary arrays from a Parcel by delegating to the
     * Parcel constructor.
     */
    public static final Creator<ScorePlayerSummary> CREATOR = new Creator<ScorePlayerSummary>() {
        @Override
        public ScorePlayerSummary createFromParcel(Parcel input) {
            return new ScorePlayerSummary(input);
        }

        @Override
        public ScorePlayerSummary[] newArray(int length) {
            return new ScorePlayerSummary[length];
        }
    };
}
