/*
 * Gson target for the stats reply: the "data" object becomes a StatsData, and getStatus exposes
 * the status field inherited from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for response about the stats.
 */
public class StatsResponse extends BasicResponse {
    @Expose @SerializedName("data")
    private StatsData data;

    public StatsData getData() {
        return data;
    }

    /**
     * Returns a boxed Boolean, so callers must allow for null before unboxing it.
     */
    public Boolean getStatus() {
        return status;
    }
}
