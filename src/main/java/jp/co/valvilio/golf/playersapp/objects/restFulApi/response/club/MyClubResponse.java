package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import json.WatchScoreHelper;
import json.JsonKey;

/**
 * This class handle data for my club response.
 */
public class MyClubResponse extends BasicResponse {
    /**
     * The "data" key here is a plain list of strings; it stays null when the reply omits it.
     */
    @WatchScoreHelper @JsonKey("data")
    public List<String> myClub;

    public List<String> getMyClub() {
        return myClub;
    }

    public void setMyClub(List<String> myClub) {
        this.myClub = myClub;
    }
}
