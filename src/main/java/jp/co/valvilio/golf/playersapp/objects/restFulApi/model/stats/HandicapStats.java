/*
 * Carries a handicap value together with its type label, both bound from JSON as strings.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class HandicapStats {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("handicap")
    private String handicap;

    public String getType() {
        return type;
    }

    public String getHandicap() {
        return handicap;
    }
}
