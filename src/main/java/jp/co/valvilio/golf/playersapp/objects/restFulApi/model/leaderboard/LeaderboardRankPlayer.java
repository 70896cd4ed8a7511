/*
 * One ranked participant: Gson fills the user and stats, and the two static comparators order
 * players by the rank values held in those stats. NET_COMPARATOR and SCORE_COMPARATOR only wrap
 * compareByNet and compareByGross, so sorting a list with either puts rank 1 first.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

public class LeaderboardRankPlayer {

    public static final Comparator<LeaderboardRankPlayer> NET_COMPARATOR = new Comparator<LeaderboardRankPlayer>() {

        @Override
        public int compare(LeaderboardRankPlayer lhs, LeaderboardRankPlayer rhs) {
            return compareByNet(lhs, rhs);
        }
    };

    public static final Comparator<LeaderboardRankPlayer> SCORE_COMPARATOR = new Comparator<LeaderboardRankPlayer>() {

        @Override
        public int compare(LeaderboardRankPlayer lhs, LeaderboardRankPlayer rhs) {
            return compareByGross(lhs, rhs);
        }
    };

    @Expose
    @SerializedName("participant_id")
    private String participantId;

    @Expose
    @SerializedName("user")
    public UserInfo user;

    @Expose
    @SerializedName("stats")
    public LeaderboardRankStats stats;

    /**
     * positionInRaking has no Gson annotations, so any JSON mapping would use the field name
     * itself, and an Expose-only Gson skips it.
     */
    public String positionInRaking;

    /**
     * The int ranks are widened to double for Double.compare, giving ascending order: ranks 2 and
     * 5 yield a negative result. A player whose stats is null throws NullPointerException here.
     */
    public static int compareByNet(LeaderboardRankPlayer lhs, LeaderboardRankPlayer rhs) {
        return Double.compare(lhs.getStats().getRankNet(), rhs.getStats().getRankNet());
    }

    public static int compareByGross(LeaderboardRankPlayer lhs, LeaderboardRankPlayer rhs) {
        return Double.compare(lhs.getStats().getRankGross(), rhs.getStats().getRankGross());
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public String getPositionInRaking() {
        return this.positionInRaking;
    }

    public LeaderboardRankStats getStats() {
        return this.stats;
    }

    public UserInfo getUser() {
        return this.user;
    }
}
