package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a facility list reply, mapping the JSON data array into an ArrayList of FacilityInfo
 * together with a message and a status.
 */
public class CourseListResponse {
    @Expose
    @SerializedName("data")
    private ArrayList<FacilityInfo> facilityList;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean, so it is null when status is absent; Boolean.TRUE.equals(getStatus()) avoids
     * an unboxing NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public ArrayList<FacilityInfo> getFacilityList() {
        return facilityList;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
