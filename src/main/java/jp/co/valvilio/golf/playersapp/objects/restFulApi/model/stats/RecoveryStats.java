package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Recovery figures, kept as raw strings.
 */
public class RecoveryStats {
    @WatchScoreHelper
    @ApiField("scrambling")
    public String scrambling;
    @WatchScoreHelper
    @ApiField("sand_bogey")
    public String sandBogey;

    public String getScrambling() {
        return scrambling;
    }

    public String getSandBogey() {
        return sandBogey;
    }
}
