package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import vb.c_2;

/**
 * One player's result on a leaderboard hole, keyed by both participant id and user id.
 */
public class RankHoleScore {

    @c_2("fairway")
    private String fairway;

    @c_2("participant_id")
    private String participantId;

    @c_2("penalties")
    private String penalties;

    /**
     * Putts and score are ints, so a value absent from the JSON reads as 0.
     */
    @c_2("putts")
    private int putts;

    @c_2("score")
    private int score;

    @c_2("user_id")
    private String userId;

    public String getFairway() {
        return fairway;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getPenalties() {
        return penalties;
    }

    public int getPutts() {
        return putts;
    }

    public int getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }
}
