/*
 * Per-player leaderboard figures (gross and net totals, handicaps, ranks, over-par values and the
 * current hole), filled by Gson from JSON keys and read through getters. rankGross and rankNet
 * feed the comparators in LeaderboardRankPlayer.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardRankStats {

    @Expose
    @SerializedName(value = "gross")
    private int gross;

    /**
     * net and handicap are double, but their setters take int, so a call such as setNet(72) stores
     * 72.0 and a setter can never store a fractional value.
     */
    @Expose
    @SerializedName(value = "net")
    private double net;

    @Expose
    @SerializedName(value = "handicap")
    private double handicap;

    /**
     * This key is camelCase while the others are snake_case; the JSON key must match it exactly or
     * the field stays 0.
     */
    @Expose
    @SerializedName(value = "courseHandicap")
    private int courseHandicap;

    @Expose
    @SerializedName(value = "rank_gross")
    private int rankGross;

    @Expose
    @SerializedName(value = "rank_net")
    private int rankNet;

    @SerializedName(value = "over_par")
    private int overPar;

    @SerializedName(value = "over_par_net")
    private int overParNet;

    @Expose
    @SerializedName(value = "hole")
    private int hole;

    /**
     * rank is separate from rankGross and rankNet; the comparators in LeaderboardRankPlayer read
     * only those two.
     */
    @Expose
    @SerializedName(value = "rank")
    private int rank;

    public int getCourseHandicap() {
        return courseHandicap;
    }

    public int getGross() {
        return gross;
    }

    public double getHandicap() {
        return handicap;
    }

    public int getHole() {
        return hole;
    }

    public double getNet() {
        return net;
    }

    public int getOverPar() {
        return overPar;
    }

    public int getOverParNet() {
        return overParNet;
    }

    public int getRank() {
        return rank;
    }

    public int getRankGross() {
        return rankGross;
    }

    public int getRankNet() {
        return rankNet;
    }

    public void setCourseHandicap(int courseHandicap) {
        this.courseHandicap = courseHandicap;

    } // end method setCourseHandicap

    public void setGross(int gross) {
        this.gross = gross;

    } // end method setGross

    public void setHandicap(int handicap) {
        this.handicap = handicap;

    } // end method setHandicap

    public void setHole(int hole) {
        this.hole = hole;

    } // end method setHole

    public void setNet(int net) {
        this.net = net;

    } // end method setNet

    public void setOverPar(int overPar) {
        this.overPar = overPar;

    } // end method setOverPar

    public void setOverParNet(int overParNet) {
        this.overParNet = overParNet;

    } // end method setOverParNet

    public void setRank(int rank) {
        this.rank = rank;

    } // end method setRank

    public void setRankGross(int rankGross) {
        this.rankGross = rankGross;

    } // end method setRankGross

    public void setRankNet(int rankNet) {
        this.rankNet = rankNet;

    } // end method setRankNet

}
