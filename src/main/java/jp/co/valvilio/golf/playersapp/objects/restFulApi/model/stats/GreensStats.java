/*
 * Gson model with three string fields, one each for par 3, 4 and 5. The fields are public as well
 * as having getters.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Greens-in-regulation rates by par, kept as raw strings.
 */
public class GreensStats {
    @Expose
    @SerializedName("par_3")
    public String par3;
    @Expose
    @SerializedName("par_4")
    public String par4;
    @Expose
    @SerializedName("par_5")
    public String par5;

    /**
     * Strings are returned as given, so parsing a number, and handling empty or non-numeric text,
     * is up to the caller.
     */
    public String getPar3() {
        return par3;
    }

    public String getPar4() {
        return par4;
    }

    public String getPar5() {
        return par5;
    }
}
