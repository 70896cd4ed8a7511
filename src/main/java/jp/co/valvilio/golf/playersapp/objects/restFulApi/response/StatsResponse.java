package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;

import json.WatchScoreHelper;
import json.JsonKey;

/**
 * This class handle data for response about the stats.
 */
public class StatsResponse extends BasicResponse {
    @WatchScoreHelper @JsonKey("data")
    private StatsData data;

    public StatsData getData() {
        return data;
    }

    /**
     * Exposes the status field inherited from BasicResponse, which may be null when the reply has
     * no status.
     */
    public Boolean getStatus() {
        return status;
    }
}
