package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * One graph point. Date, score and putts all arrive as strings and are not parsed here.
 */
public class GraphXsAndYsElement {
    @WatchScoreHelper
    @ApiField("date")
    public String date;

    @WatchScoreHelper
    @ApiField("score")
    public String score;

    @WatchScoreHelper
    @ApiField("putts")
    public String putts;

    public String getDate() {
        return date;
    }

    public String getPutts() {
        return putts;
    }

    public String getScore() {
        return score;
    }
}
