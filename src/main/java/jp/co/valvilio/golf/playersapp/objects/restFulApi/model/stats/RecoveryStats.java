/*
 * Holds two recovery figures, scrambling and sand_bogey, each kept as the raw JSON string.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RecoveryStats {
    @Expose
    @SerializedName("scrambling")
    public String scrambling;
    @Expose
    @SerializedName("sand_bogey")
    public String sandBogey;

    public String getScrambling() {
        return scrambling;
    }

    public String getSandBogey() {
        return sandBogey;
    }
}
