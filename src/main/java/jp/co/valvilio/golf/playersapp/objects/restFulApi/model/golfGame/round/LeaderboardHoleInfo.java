/*
 * Holds one hole of a leaderboard as read from JSON: its number, GenderValue handicap and par, a
 * score string and one RankHoleScore per entry in hole_scores. Every field is filled from the key
 * in its SerializedName, and nothing in the class changes them except setSelectedHcp, which is the
 * only setter.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;

import com.google.gson.annotations.SerializedName;

public class LeaderboardHoleInfo {

    @SerializedName("handicap")
    private GenderValue handicap;

    @SerializedName("hole_scores")
    private List<RankHoleScore> holeScores;

    @SerializedName("number")
    private int number;

    @SerializedName("par")
    private GenderValue par;

    @SerializedName("score")
    private String score;

    @SerializedName("selected_hcp")
    private boolean selectedHcp;

    public GenderValue getHandicap() {
        return handicap;
    }

    public List<RankHoleScore> getHoleScores() {
        return holeScores;
    }

    public int getNumber() {
        return number;
    }

    public GenderValue getPar() {
        return par;
    }

    public String getScore() {
        return score;
    }

    public boolean isSelectedHcp() {
        return selectedHcp;
    }

    public void setSelectedHcp(boolean selectedHcp) {
        this.selectedHcp = selectedHcp;
    }

}
