/*
 * Holds an elevation lookup reply as a raw status string and a list of ElevationResult entries. A
 * constructor builds one directly, and setters change either part afterwards.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.google.ElevationResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElevationResponse {

    /**
     * Gson does not use this constructor when parsing. With no no-arg constructor it allocates the
     * object and sets the fields straight from the JSON.
     */
    public ElevationResponse(String status, List<ElevationResult> results) {
        this.status = status;
        this.results = results;
    }

    /**
     * Kept as a String; ElevationStatusType.valueOf(status) would throw IllegalArgumentException
     * for any value that matches no constant name.
     */
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("results")
    public List<ElevationResult> results;

    public List<ElevationResult> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ElevationResult> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
