/*
 * Holds the tee-shot results for par-3 holes, grouped by where the ball ended up. Every value is
 * kept as the raw JSON string.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DrivingPar3Stats {
    /**
     * The JSON key on binds to the field hit.
     */
    @Expose
    @SerializedName("on")
    public String hit;
    @Expose
    @SerializedName("right")
    public String right;
    @Expose
    @SerializedName("left")
    public String left;
    /**
     * short is a reserved word in Java, so the short key is bound to par3Short.
     */
    @Expose
    @SerializedName("short")
    public String par3Short;
    @Expose
    @SerializedName("over")
    public String over;
    @Expose
    @SerializedName("ob")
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
