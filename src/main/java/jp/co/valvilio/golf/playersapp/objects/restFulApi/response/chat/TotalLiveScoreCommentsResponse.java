/*
 * Gson target for the reply that reports total live-score comments: the "data" object is read as a
 * TotalLiveScoreComments, alongside the fields inherited from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.TotalLiveScoreComments;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for response Total live score comments response.
 */
public class TotalLiveScoreCommentsResponse extends BasicResponse {
    @Expose @SerializedName("data")
    private TotalLiveScoreComments data;

    public TotalLiveScoreComments getData() {
        return data;
    }

    public void setData(TotalLiveScoreComments data) {
        this.data = data;
    }
}
