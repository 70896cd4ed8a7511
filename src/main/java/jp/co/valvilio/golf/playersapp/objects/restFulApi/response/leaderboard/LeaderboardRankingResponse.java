package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;

import serialization.WatchScoreHelper;
import serialization.JsonKey;

/**
 * Ranking response with its own boxed status and message, not BasicResponse.
 */
public class LeaderboardRankingResponse {

    @WatchScoreHelper
    @JsonKey("data")
    private LeaderboardRanking data;

    @WatchScoreHelper
    @JsonKey("message")
    private String message;

    /**
     * Boxed, so null means the key was absent.
     */
    @WatchScoreHelper
    @JsonKey("status")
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
