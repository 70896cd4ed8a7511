/*
 * Gson target for the save-scores reply: the "data" array becomes a list of per-player score
 * summaries, next to the fields inherited from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ScorePlayerSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for response Save score response.
 */
public class SaveScoresResponse extends BasicResponse {
    @Expose @SerializedName("data")
    public List<ScorePlayerSummary> data;

    public List<ScorePlayerSummary> getData() {
        return data;
    }

    public void setData(List<ScorePlayerSummary> data) {
        this.data = data;
    }
}
