package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BasicResponse with the single Participant read from the JSON data key; getData() returns
 * null when the reply has no data.
 */
public class JoinAsGalleryResponse extends BasicResponse {
    @Expose
    @SerializedName("data")
    private Participant data;

    public Participant getData() {
        return data;
    }
}
