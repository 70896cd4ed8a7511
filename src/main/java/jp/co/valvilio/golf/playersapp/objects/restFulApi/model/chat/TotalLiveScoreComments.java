/*
 * Live-score comment counts read from JSON as strings (read, pending, total), plus a last_date
 * value; the constructor applies resetInfo's defaults.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat;

import com.google.gson.annotations.SerializedName;

public class TotalLiveScoreComments {

    @SerializedName(value = "read")
    public String read;

    @SerializedName(value = "pending")
    public String pending;

    @SerializedName(value = "total")
    public String total;

    @SerializedName(value = "last_date")
    public String lastDate;

    public TotalLiveScoreComments() {
        resetInfo();
    }

    /**
     * The three counts reset to empty strings, but lastDate resets to the string "0" rather than
     * an empty one.
     */
    public void resetInfo() {
        pending = "";
        read = "";
        total = "";
        lastDate = "0";
    }
}
