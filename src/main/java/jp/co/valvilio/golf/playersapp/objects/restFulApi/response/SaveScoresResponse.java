package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ScorePlayerSummary;

import json.WatchScoreHelper;
import json.JsonKey;

/**
 * This class handle data for response Save score response.
 */
public class SaveScoresResponse extends BasicResponse {
    /**
     * Holds the "data" array from the save-scores reply and may be null when the key is absent.
     */
    @WatchScoreHelper @JsonKey("data")
    public List<ScorePlayerSummary> data;

    public List<ScorePlayerSummary> getData() {
        return data;
    }

    public void setData(List<ScorePlayerSummary> data) {
        this.data = data;
    }
}
