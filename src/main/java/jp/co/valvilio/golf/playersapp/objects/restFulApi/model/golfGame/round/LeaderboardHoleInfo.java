package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;

import vb.c_2;

/**
 * One hole of a leaderboard, with per-gender handicap and par plus each player's score on that
 * hole.
 */
public class LeaderboardHoleInfo {

    @c_2("handicap")
    private GenderValue handicap;

    @c_2("hole_scores")
    private List<RankHoleScore> holeScores;

    @c_2("number")
    private int number;

    @c_2("par")
    private GenderValue par;

    @c_2("score")
    private String score;

    /**
     * The only mutable field, so callers can mark which hole's handicap is picked after the data
     * is read.
     */
    @c_2("selected_hcp")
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
