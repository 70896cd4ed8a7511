package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only model of the handicap options for a round; every field is filled from the JSON key
 * named in its SerializedName annotation, and nothing here sets them.
 */
public class HandicapSetting {

    @SerializedName("double_par_cut")
    private boolean doubleParCut;

    @SerializedName("handicap_limit")
    private boolean handicapLimit;

    @SerializedName("handicap_limit_value")
    private int handicapLimitValue;

    @SerializedName("handicap_system")
    private boolean handicapSystem;

    public int getHandicapLimitValue() { return handicapLimitValue; }

    public boolean isDoubleParCut() {
        return doubleParCut;
    }

    public boolean isHandicapLimit() {
        return handicapLimit;
    }

    public boolean isHandicapSystem() {
        return handicapSystem;
    }
}
