/*
 * Score sheet for one player, a score id plus the per-hole HoleScoreInfo list, readable from JSON
 * by Gson and passable as a Parcel.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaderboardRankScore implements Parcelable, Serializable {

    @Expose
    @SerializedName("score_id")
    public String scoreId;

    @Expose
    @SerializedName("holes")
    public ArrayList<HoleScoreInfo> holeScoreInfo;

    public static final Creator<LeaderboardRankScore> CREATOR = new Creator<LeaderboardRankScore>() {

        @Override
        public LeaderboardRankScore createFromParcel(Parcel source) {
            return new LeaderboardRankScore(source);
        }

        @Override
        public LeaderboardRankScore[] newArray(int size) {
            return new LeaderboardRankScore[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    } // end method describeContents

    public ArrayList<HoleScoreInfo> getHoleScoreInfo() {
        return this.holeScoreInfo;
    }

    public String getScoreId() {
        return this.scoreId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.scoreId);
        // writeTypedList writes the list size and then each HoleScoreInfo through its own
        // writeToParcel, without class names; a null list is written as a length of -1.
        out.writeTypedList(this.holeScoreInfo);
    } // end method writeToParcel

    public LeaderboardRankScore(Parcel source) {

        this.scoreId = source.readString();
        // createTypedArrayList rebuilds each element with HoleScoreInfo.CREATOR and returns null
        // when the written length was -1, so a null list stays null.
        this.holeScoreInfo = source.createTypedArrayList(HoleScoreInfo.CREATOR);

    } // end constructor

}
