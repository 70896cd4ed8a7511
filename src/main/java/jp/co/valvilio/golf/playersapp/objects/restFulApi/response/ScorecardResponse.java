/*
 * Gson target for the scorecard reply: the "data" object is read as a single GolfRound, and the
 * fields inherited from BasicResponse sit beside it.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for scorecard response.
 */
public class ScorecardResponse extends BasicResponse {
    @Expose @SerializedName("data")
    public GolfRound data;

    public GolfRound getData() {
        return data;
    }

    public void setData(GolfRound data) {
        this.data = data;
    }
}
