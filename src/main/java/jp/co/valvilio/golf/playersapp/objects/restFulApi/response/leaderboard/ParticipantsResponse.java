package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BasicResponse with the list of Participant records parsed from the JSON data array.
 * getData() hands back the held list itself, so a caller's changes show up in this response.
 */
public class ParticipantsResponse extends BasicResponse {
    @Expose
    @SerializedName("data")
    private ArrayList<Participant> data;

    public ArrayList<Participant> getData() {
        return data;
    }

}
