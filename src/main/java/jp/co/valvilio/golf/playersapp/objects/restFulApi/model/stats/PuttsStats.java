package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Putting averages and extremes, all kept as the API's strings.
 */
public class PuttsStats {
    @WatchScoreHelper
    @ApiField("avg_putts")
    public String avgPutts;
    @WatchScoreHelper
    @ApiField("gir_avg_putts")
    public String girPutts;
    @WatchScoreHelper
    @ApiField("non_gir_avg_putts")
    public String nonGirPutts;
    @WatchScoreHelper
    @ApiField("worst")
    public String worst;
    @WatchScoreHelper
    @ApiField("best")
    public String best;
    @WatchScoreHelper
    @ApiField("putt_round")
    public String puttRound;

    public String getAvgPutts() {
        return avgPutts;
    }

    public String getGirPutts() {
        return girPutts;
    }

    public String getNonGirPutts() {
        return nonGirPutts;
    }

    public String getWorst() {
        return worst;
    }

    public String getBest() {
        return best;
    }

    public String getPuttRound() {
        return puttRound;
    }
}
