/*
 * One point of a graph series, with a date, a score and a putts value. All three are kept as
 * strings, so plotting requires the caller to parse them.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class GraphXsAndYsElement {
    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("score")
    public String score;

    @Expose
    @SerializedName("putts")
    public String putts;

    public String getDate() {
        return date;
    }

    public String getPutts() {
        return putts;
    }

    public String getScore() {
        return score;
    }
}
