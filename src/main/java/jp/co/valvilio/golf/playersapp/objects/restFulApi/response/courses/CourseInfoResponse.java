package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;

import serialization.WatchScoreHelper;
import serialization.JsonKey;

/**
 * Course GPS lookup result; it does not extend BasicResponse, so it declares its own message and
 * status.
 */
public class CourseInfoResponse {

    @WatchScoreHelper
    @JsonKey("data")
    private CourseGPSInfoData courseGPSInfo;

    @WatchScoreHelper
    @JsonKey("message")
    public String message;

    /**
     * Primitive, so a missing key leaves it false and reads as failure.
     */
    @WatchScoreHelper
    @JsonKey("status")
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
        // Autoboxes the primitive, so this never returns null.
        return status;
    }
}
