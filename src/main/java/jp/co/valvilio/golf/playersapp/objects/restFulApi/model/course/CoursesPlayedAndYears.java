/*
 * Gson model that pairs a list of FacilityInfo courses with a list of year numbers. Both lists are
 * null when their keys are missing, and the class has no setters.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoursesPlayedAndYears {

    @Expose
    @SerializedName(value = "courses")
    public ArrayList<FacilityInfo> courses;

    @Expose
    @SerializedName(value = "years")
    public ArrayList<Integer> years;

    public ArrayList<FacilityInfo> getCourses() {
        return courses;
    }

    public ArrayList<Integer> getYears() {
        return years;
    }
}
