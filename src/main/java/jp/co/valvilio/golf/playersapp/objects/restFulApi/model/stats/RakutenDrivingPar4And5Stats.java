/*
 * Holds only the par-4 and par-5 values of an extra tee-shot block, bound from par_4 and par_5
 * with no Expose markers.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;

public class RakutenDrivingPar4And5Stats {
    @SerializedName("par_4")
    public String par4;

    @SerializedName("par_5")
    public String par5;

    public String getPar4() {
        return par4;
    }

    public String getPar5() {
        return par5;
    }
}
