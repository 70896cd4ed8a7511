/*
 * Groups the putting figures: overall, green-in-regulation and non-green-in-regulation averages,
 * plus worst, best and a round value. Each stays the raw JSON string.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PuttsStats {
    @Expose
    @SerializedName("avg_putts")
    public String avgPutts;
    /**
     * gir_avg_putts and non_gir_avg_putts split the average by whether the green was reached in
     * regulation.
     */
    @Expose
    @SerializedName("gir_avg_putts")
    public String girPutts;
    @Expose
    @SerializedName("non_gir_avg_putts")
    public String nonGirPutts;
    @Expose
    @SerializedName("worst")
    public String worst;
    @Expose
    @SerializedName("best")
    public String best;
    @Expose
    @SerializedName("putt_round")
    public String puttRound;

    public String getAvgPutts() {
        return avgPutts;
    }

    public String getGirPutts() {
        return girPutts;
    }

    public String getNonGirPutts() {
        return nonGirPutts;
    }

    public String getWorst() {
        return worst;
    }

    public String getBest() {
        return best;
    }

    public String getPuttRound() {
        return puttRound;
    }
}
