/*
 * Wraps the list of points for a graph, taken from the JSON data array; the list is null when that
 * key is absent.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class GraphXsAndYs {
    @Expose
    @SerializedName("data")
    public ArrayList<GraphXsAndYsElement> data;

    public ArrayList<GraphXsAndYsElement> getData() {
        return data;
    }
}
