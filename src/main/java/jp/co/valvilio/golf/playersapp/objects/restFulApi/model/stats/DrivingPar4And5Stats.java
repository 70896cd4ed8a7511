/*
 * Holds the tee-shot results for par-4 and par-5 holes: a hit figure, per-par values and miss
 * directions. Every value stays the raw JSON string, so any arithmetic needs parsing by the
 * caller.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DrivingPar4And5Stats {
    /**
     * The JSON key keep binds to the field hit.
     */
    @Expose
    @SerializedName("keep")
    public String hit;
    @Expose
    @SerializedName("par_4")
    public String par4;
    @Expose
    @SerializedName("par_5")
    public String par5;
    @Expose
    @SerializedName("right")
    public String right;
    @Expose
    @SerializedName("left")
    public String left;
    /**
     * short is a reserved word in Java, so the short key is stored in shortStat and exposed
     * through getShort.
     */
    @Expose
    @SerializedName("short")
    public String shortStat;
    @Expose
    @SerializedName("ob")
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
