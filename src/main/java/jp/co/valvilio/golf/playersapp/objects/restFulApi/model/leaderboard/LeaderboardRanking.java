/*
 * Top-level leaderboard ranking response as Gson maps it: the hole list, the leaderboard header
 * and the ranked players, each returned by a getter.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.LeaderboardHoleInfo;

public class LeaderboardRanking {

    @Expose
    @SerializedName("holes")
    private List<LeaderboardHoleInfo> holes;

    @Expose
    @SerializedName("leaderboard")
    private LeaderboardData leaderboard;

    /**
     * players keeps the JSON array order; callers can sort it with
     * LeaderboardRankPlayer.NET_COMPARATOR or SCORE_COMPARATOR.
     */
    @Expose
    @SerializedName("players")
    private List<LeaderboardRankPlayer> players;

    public List<LeaderboardHoleInfo> getHoles() {
        return this.holes;
    }

    public LeaderboardData getLeaderboard() {
        return this.leaderboard;
    }

    public List<LeaderboardRankPlayer> getPlayers() {
        return this.players;
    }
}
