package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import java.util.ArrayList;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Wrapper for the series behind the score graph.
 */
public class GraphXsAndYs {
    @WatchScoreHelper
    @ApiField("data")
    public ArrayList<GraphXsAndYsElement> data;

    /**
     * Null when the response has no data key.
     */
    public ArrayList<GraphXsAndYsElement> getData() {
        return data;
    }
}
