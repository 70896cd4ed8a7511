/*
 * Holds a signed-in user's profile as Gson reads it from the REST API, including a nested Address,
 * handicap and course lists and score stats, and passes it between Android components as a
 * Parcelable or through Java serialization. The no-argument constructor and two getters supply
 * defaults so that callers see "" or "men" instead of null. getHandicap searches the handicap list
 * by type and returns the index as text. The Parcel constructor and writeToParcel must keep the
 * same field order and the same encodings, since a Parcel carries no field names.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.Handicap;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.StatsScores;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for user.
 */
public class UserInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 2114484624844816139L;

    @Expose @SerializedName("user_id")
    public String userId;

    @Expose @SerializedName("first_name")
    public String firstName;

    @Expose @SerializedName("last_name")
    public String lastName;

    @Expose @SerializedName("username")
    public String username;

    @Expose @SerializedName("image_profile")
    public String imageProfile;

    @Expose @SerializedName("email")
    public String email;

    @Expose @SerializedName("email_is_verified")
    public boolean emailIsVerified;

    @Expose @SerializedName("gender")
    public String gender;

    @Expose @SerializedName("birthday")
    private String dob;

    @Expose @SerializedName("handicap")
    private ArrayList<Handicap> handicapsInfo;

    @Expose @SerializedName("courses")
    private ArrayList<Course> coursesInfo;

    @Expose @SerializedName("address")
    public Address address;

    @Expose @SerializedName("hand")
    private String hand;

    @Expose @SerializedName("team")
    public String team;

    @Expose @SerializedName("stats_scores")
    private StatsScores statsScores;

    /**
     * Constructor.
     */
    public UserInfo() {
        // When Gson builds the object through this constructor, these defaults stay in place if
        // the JSON has no "user_id" or "gender" key.
        this.userId = "";
        this.gender = "men";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new UserInfo[i];
        }
    };

    public UserInfo(Parcel in) {
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        imageProfile = in.readString();
        email = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching the writeByte in
        // writeToParcel; any nonzero byte reads as true.
        emailIsVerified = in.readByte() != 0;
        gender = in.readString();
        dob = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        handicapsInfo = in.createTypedArrayList(Handicap.CREATOR);
        coursesInfo = in.createTypedArrayList(Course.CREATOR);
        // The nested Address is read with its own class loader, so its fields follow the order set
        // in Address.writeToParcel.
        address = in.readParcelable(Address.class.getClassLoader());
        hand = in.readString();
        team = in.readString();
        statsScores = in.readParcelable(StatsScores.class.getClassLoader());
    }

    public ArrayList<Course> getCoursesInfo() {
        return coursesInfo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns "" for a null name so that callers can join first and last names without a null
     * check.
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getGender() {
        // Falls back to "men", the same default the no-argument constructor sets, when gender has
        // been cleared or set to null.
        return gender == null ? "men" : gender;
    }

    /**
     * Scans the handicap list in order and returns the first entry whose type equals the argument,
     * with its index turned into text by String.valueOf. With entries of types "a" and "b" and an
     * index of 12 on "b", getHandicap("b") gives "12". A null or empty list, no match, or a null
     * argument all give "", and when two entries share a type only the first is used.
     */
    public String getHandicap(String type) {
        if (getHandicapsInfo() != null && getHandicapsInfo().size() > 0) {
            for (Handicap item : getHandicapsInfo()) {
                if (item.getType() != null && item.getType()
                        .equals(type)) {
                    return String.valueOf(item.getIndex());
                }
            }
        }
        return "";
    }

    public ArrayList<Handicap> getHandicapsInfo() {
        return handicapsInfo;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public StatsScores getStatsScores() {
        return statsScores;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHandicapsInfo(ArrayList<Handicap> handicapsInfo) {
        this.handicapsInfo = handicapsInfo;
    }

    public void setImageProfile(String imageProfile) {
        this.imageProfile = imageProfile;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStatsScores(StatsScores statsScores) {
        this.statsScores = statsScores;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Joins id and username with one space; with only the default constructor run this gives "
        // null", because username is still null.
        return userId + " " + username;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, with the boolean as a
     * byte and the lists and nested objects as typed Parcelables.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(username);
        parcel.writeString(imageProfile);
        parcel.writeString(email);
        parcel.writeByte((byte) (emailIsVerified ? 1 : 0));
        parcel.writeString(gender);
        parcel.writeString(dob);
        parcel.writeTypedList(handicapsInfo);
        parcel.writeTypedList(coursesInfo);
        parcel.writeParcelable(address, i);
        parcel.writeString(hand);
        parcel.writeString(team);
        parcel.writeParcelable(statsScores, i);
    }
}
