package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import serialization.ApiField;
import serialization.WatchScoreHelper;

/**
 * Par 3 tee shot result figures. Values stay as the strings the API sends and may be null when
 * absent.
 */
public class DrivingPar3Stats {
    @WatchScoreHelper
    @ApiField("on")
    public String hit;
    @WatchScoreHelper
    @ApiField("right")
    public String right;
    @WatchScoreHelper
    @ApiField("left")
    public String left;
    @WatchScoreHelper
    @ApiField("short")
    public String par3Short;
    @WatchScoreHelper
    @ApiField("over")
    public String over;
    @WatchScoreHelper
    @ApiField("ob")
    public String ob;

    public String getHit() {
        return hit;
    }

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    public String getPar3Short() {
        return par3Short;
    }

    public String getOver() {
        return over;
    }

    public String getOb() {
        return ob;
    }
}
