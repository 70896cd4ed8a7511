package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BasicResponse with one CoursesPlayedAndYears payload read from the JSON data key. The
 * field is public and is also returned by getData().
 */
public class CoursesPlayedWithYearsResponse extends BasicResponse {

    @Expose
    @SerializedName("data")
    public CoursesPlayedAndYears data;

    public CoursesPlayedAndYears getData() {
        return data;
    }
}
