package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a leaderboard ranking reply, mapping data to a LeaderboardRanking object next to a message
 * and a status. Unlike several siblings, it does not extend BasicResponse.
 */
public class LeaderboardRankingResponse {

    @Expose
    @SerializedName("data")
    private LeaderboardRanking data;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean, so an absent status reads as null, and unboxing it directly would throw a
     * NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    /**
     * To get data object
     * @return
     */
    public LeaderboardRanking getData() {
        return data;
    }

    /**
     * To get message value
     * @return
     */
    public String getMessage() {
        return message;
    }

    /**
     * To get status value
     * @return
     */
    public Boolean getStatus() {
        return status;
    }
}
