package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Par 4 and par 5 tee shot figures, kept as the API's strings.
 */
public class DrivingPar4And5Stats {
    @WatchScoreHelper
    @ApiField("keep")
    public String hit;
    @WatchScoreHelper
    @ApiField("par_4")
    public String par4;
    @WatchScoreHelper
    @ApiField("par_5")
    public String par5;
    @WatchScoreHelper
    @ApiField("right")
    public String right;
    @WatchScoreHelper
    @ApiField("left")
    public String left;
    @WatchScoreHelper
    @ApiField("short")
    public String shortStat;
    @WatchScoreHelper
    @ApiField("ob")
    public String ob;

    public String getHit() {
        return hit;
    }

    public String getPar4() {
        return par4;
    }

    public String getPar5() {
        return par5;
    }

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    public String getShort() {
        return shortStat;
    }

    public String getOb() {
        return ob;
    }
}
