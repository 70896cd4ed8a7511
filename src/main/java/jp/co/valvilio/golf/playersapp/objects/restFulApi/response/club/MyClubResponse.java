/*
 * Gson target for the my-club reply, in which "data" is a plain array of strings read into myClub,
 * alongside the fields inherited from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for my club response.
 */
public class MyClubResponse extends BasicResponse {
    @Expose @SerializedName("data")
    public List<String> myClub;

    public List<String> getMyClub() {
        return myClub;
    }

    public void setMyClub(List<String> myClub) {
        this.myClub = myClub;
    }
}
