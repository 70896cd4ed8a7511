package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import serialization.WatchScoreHelper;
import serialization.JsonKey;

/**
 * Result of joining a leaderboard as gallery: the participant record created for the caller.
 */
public class JoinAsGalleryResponse extends BasicResponse {
    @WatchScoreHelper
    @JsonKey("data")
    private Participant data;

    public Participant getData() {
        return data;
    }
}
