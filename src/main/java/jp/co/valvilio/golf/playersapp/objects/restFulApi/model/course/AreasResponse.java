/*
 * Extends BasicResponse with the list of Area objects that Gson reads from the data key. The list
 * is null when data is absent.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreasResponse extends BasicResponse {

    @Expose
    @SerializedName(value = "data")
    private ArrayList<Area> areas;

    public ArrayList<Area> getAreas() {
        return areas;
    }
}
