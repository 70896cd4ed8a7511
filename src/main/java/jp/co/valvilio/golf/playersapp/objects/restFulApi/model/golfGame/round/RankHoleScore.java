/*
 * Holds one entry's result on a hole as read from JSON: score and putts as ints, fairway and
 * penalties as strings, and the participant and user ids. Each field is filled from the key in its
 * SerializedName, and the class offers only getters, so nothing here changes them.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import com.google.gson.annotations.SerializedName;

public class RankHoleScore {

    @SerializedName("fairway")
    private String fairway;

    @SerializedName("participant_id")
    private String participantId;

    @SerializedName("penalties")
    private String penalties;

    @SerializedName("putts")
    private int putts;

    @SerializedName("score")
    private int score;

    @SerializedName("user_id")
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
