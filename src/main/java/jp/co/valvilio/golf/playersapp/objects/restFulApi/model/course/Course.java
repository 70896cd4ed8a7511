/*
 * A golf course read from JSON with an id, a name, a type and front and back TeeSet objects. It
 * can be passed between Android components as a Parcelable and stored through Java serialization.
 * A Parcel carries only the three strings, so frontSet and backSet come back null after a parcel
 * round trip.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course implements Parcelable, Serializable {

    private static final long serialVersionUID = -6470275218856675643L;

    /**
     * Rebuilds Course objects through the Parcel constructor; newArray creates typed arrays for
     * the framework.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    @Expose
    @SerializedName(value = "course_id")
    public String courseId;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "type")
    public String type;

    @Expose
    @SerializedName(value = "set_front")
    public TeeSet frontSet;

    @Expose
    @SerializedName(value = "set_back")
    public TeeSet backSet;

    public Course() {}

    public Course(String name) {
        this.name = name;
    }

    /**
     * Reads courseId, name and type in the same order writeToParcel writes them; changing one
     * order without the other puts values into the wrong fields.
     */
    public Course(Parcel in) {
        courseId = in.readString();
        name = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TeeSet getBackSet() {
        return backSet;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Returns the part of the name before the first pipe, so "Pine|East" gives "Pine"; a name
     * without a pipe is returned whole. The name must not be null.
     */
    public String getFacilityName() {
        String name = this.name;
        if (name.contains("|")) {
            return name.substring(0, name.indexOf("|"));
        } else {
            return name;
        }
    }

    public TeeSet getFrontSet() {
        return frontSet;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The write order here must match the Parcel constructor's read order; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(name);
        dest.writeString(type);
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw name, including any part after a pipe, unlike getFacilityName.
     */
    @Override
    public String toString() {
        return name;
    }
}
