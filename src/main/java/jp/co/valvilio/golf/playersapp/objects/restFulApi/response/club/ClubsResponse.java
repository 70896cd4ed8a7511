/*
 * Gson target for the club list reply; the "data" object fills a field named club, read as
 * ClubListData, and the rest of the reply is handled by BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubListData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for response about the club.
 */
public class ClubsResponse extends BasicResponse {
    @Expose @SerializedName("data")
    private ClubListData club;

    public ClubListData getClub() {
        return club;
    }

    public void setClub(ClubListData club) {
        this.club = club;
    }
}
