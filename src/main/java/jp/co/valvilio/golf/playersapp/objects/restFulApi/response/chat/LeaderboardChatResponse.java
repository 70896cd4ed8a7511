/*
 * Gson target for the leaderboard chat reply: the "data" object becomes a LeaderboardChatData, and
 * the status and message handling come from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.LeaderboardChatData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for response Leaderboard chat.
 */
public class LeaderboardChatResponse extends BasicResponse {
    @Expose @SerializedName("data")
    private LeaderboardChatData data;

    public LeaderboardChatData getData() {
        return data;
    }

    public void setData(LeaderboardChatData data) {
        this.data = data;
    }
}
