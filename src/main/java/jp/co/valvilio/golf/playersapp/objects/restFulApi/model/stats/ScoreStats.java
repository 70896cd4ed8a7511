package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Headline score figures, kept as raw strings; nothing here converts them to numbers.
 */
public class ScoreStats {
    @WatchScoreHelper
    @ApiField("avg_score")
    public String avgScore;
    @WatchScoreHelper
    @ApiField("avg_putts")
    public String avgPutts;
    @WatchScoreHelper
    @ApiField("best_score")
    public String bestScore;

    public String getAvgScore() {
        return avgScore;
    }

    public String getAvgPutts() {
        return avgPutts;
    }

    public String getBestScore() {
        return bestScore;
    }
}
