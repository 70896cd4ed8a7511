package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import vb.c_2;

/**
 * Read-only model of the handicap options for a round; every field is filled from the JSON key
 * named in its c_2 annotation, and nothing here sets them.
 */
public class HandicapSetting {

    @c_2("double_par_cut")
    private boolean doubleParCut;

    @c_2("handicap_limit")
    private boolean handicapLimit;

    @c_2("handicap_limit_value")
    private int handicapLimitValue;

    @c_2("handicap_system")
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
