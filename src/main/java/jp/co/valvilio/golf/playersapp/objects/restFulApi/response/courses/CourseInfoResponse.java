package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a course GPS info reply: the JSON data object is mapped to courseGPSInfo, next to a
 * message and a success flag.
 */
public class CourseInfoResponse {

    @Expose
    @SerializedName("data")
    private CourseGPSInfoData courseGPSInfo;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Primitive boolean, so a reply without status reads as false, and getStatus() autoboxes it
     * and never returns null despite its Boolean return type.
     */
    @Expose
    @SerializedName("status")
    public boolean status;

    /**
     * Get course GPS information values
     * @return
     */
    public CourseGPSInfoData getCourseGPSInfo() {
        return courseGPSInfo;
    }

    /**
     * Get message
     * @return
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get status
     * @return
     */
    public Boolean getStatus() {
        return status;
    }
}
