package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Handicap value and its type, both kept as raw strings from the API.
 */
public class HandicapStats {
    @WatchScoreHelper
    @ApiField("type")
    private String type;
    @WatchScoreHelper
    @ApiField("handicap")
    private String handicap;

    public String getType() {
        return type;
    }

    public String getHandicap() {
        return handicap;
    }
}
