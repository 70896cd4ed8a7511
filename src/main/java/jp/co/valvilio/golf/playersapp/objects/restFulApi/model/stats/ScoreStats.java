/*
 * Holds the headline score figures, average score, average putts and best score, as JSON strings.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ScoreStats {
    @Expose
    @SerializedName("avg_score")
    public String avgScore;
    /**
     * The avg_putts key also appears in PuttsStats, so each section carries its own copy of this
     * value.
     */
    @Expose
    @SerializedName("avg_putts")
    public String avgPutts;
    @Expose
    @SerializedName("best_score")
    public String bestScore;

    public String getAvgScore() {
        return avgScore;
    }

    public String getAvgPutts() {
        return avgPutts;
    }

    public String getBestScore() {
        return bestScore;
    }
}
