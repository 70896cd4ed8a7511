/*
 * Groups a course, its front and back tee set pair, and its per-hole details, from the course,
 * combination_set and holes keys. It is Serializable only and has no parcel form. There are
 * getters but no setters, so the values arrive only through deserialization.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import java.io.Serializable;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Model class for available information about GPS course info
 */
public class CourseGPSInfoData implements Serializable {

    @Expose
    @SerializedName("course")
    private CourseInfo course;
    @Expose
    @SerializedName("combination_set")
    private CombinationSet combinationSet;
    @Expose
    @SerializedName("holes")
    private List<HoleInfo> holeInfoList;

    public CombinationSet getCombinationSet() {
        return combinationSet;
    }

    public CourseInfo getCourse() {
        return course;
    }

    /**
     * Returns the stored list itself; it is null if the holes key was absent.
     */
    public List<HoleInfo> getHoleInfoList() {
        return holeInfoList;
    }

}
