package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Leaderboard response; unlike the ranking response it has setters, so it can also be built or
 * changed locally.
 */
public class LeaderboardResponse {

    @Expose
    @SerializedName("data")
    private Leaderboard data;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed; check for null before using it as a condition, or unboxing will throw.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    /**
     * To get data object
     * @return
     */
    public Leaderboard getData() {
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

    /**
     * To set data value
     */
    public void setData(Leaderboard datas) {
        data = datas;
    }

    /**
     * To set message value
     */
    public void setMessage(String messages) {
        message = messages;
    }

    /**
     * To set status value
     */
    public void setStatus(Boolean statuses) {
        status = statuses;
    }
}
