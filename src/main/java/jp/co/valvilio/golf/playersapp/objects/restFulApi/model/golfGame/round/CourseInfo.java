package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Course model filled from the API and passed between screens as a Parcelable. The last three
 * fields (opposite sex default teebox, selected teebox and hole handicap status) are set only in
 * the app.
 */
public class CourseInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 6310500447620873199L;

    /**
     * A single process-wide instance, created lazily by sharedInstance(). It is not synchronized,
     * so it should only be reached from one thread.
     */
    private static CourseInfo instance = null;

    @Expose
    @SerializedName(value = "id")
    private String courseID;

    @Expose
    @SerializedName(value = "name")
    private String courseName;

    @Expose
    @SerializedName(value = "holes")
    private int holes;

    @Expose
    @SerializedName(value = "image")
    private String imageURL;

    @Expose
    @SerializedName(value = "most_convenient_teebox")
    private String mostConvenientTeeboxID;

    @Expose
    @SerializedName(value = "opposite_gender_default_teebox")
    private String oppositeGenderDefaultTeeboxID;


    @Expose
    @SerializedName(value = "par")
    private GenderValue coursePar;

    @Expose
    @SerializedName(value = "teeboxes")
    private List<Teebox> teeboxes;

    @Expose
    @SerializedName(value = "combination_set")
    private CombinationSetIds combinationSet;

    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "distance")
    private String distance;

    @Expose
    @SerializedName(value = "in_bucket_list")
    private String inBucketList;

    @Expose
    @SerializedName(value = "stars")
    private float stars;

    @Expose
    @SerializedName(value = "address")
    private Address address;

    @Expose
    @SerializedName(value = "facility_name")
    private String facilityName;

    @Expose
    @SerializedName(value = "zone_top")
    private String zoneTop;

    @Expose
    @SerializedName(value = "contact_info")
    private ContactInfo contactInfo;

    @Expose
    @SerializedName(value = "location")
    private Location location;

    //class vars
    private Teebox oppositeSexDefaultTeebox;

    private Teebox selectedTeebox;

    private Constants.HoleHandicapStatus holeHandicapStatus;

    /**
     * Constructs and initialize attributes
     */
    public CourseInfo() {
        // Text fields start as empty strings rather than null, so callers can use equals() on them
        // straight away. Address, contact info, location and combinationSet still start as null.
        courseID = "";
        courseName = "";
        imageURL = "";
        mostConvenientTeeboxID = "";
        oppositeGenderDefaultTeeboxID = "";
        coursePar = new GenderValue();
        teeboxes = new ArrayList<>();
        type = "";
        distance = "";
        stars = 0;
        inBucketList = "";
    }

    /**
     * Returns the course name
     *
     * @return course name
     */
    public String toString() {
        return getCourseName();
    }

    /**
     * Gets the shared instance, creating it on first use
     */
    public static CourseInfo sharedInstance() {
        if (instance == null) {
            instance = new CourseInfo();
        }
        return instance;
    }

    /**
     * Gets course inBucket list name
     *
     * @return inBucket list name
     */
    public String getInBucketList() {
        return inBucketList;
    }

    /**
     * Sets the course inBucket list name
     *
     * @param inBucketList name
     */
    public void setInBucketList(String inBucketList) {
        this.inBucketList = inBucketList;
    }

    /**
     * Gets recommended star rating
     *
     * @return recommended star rating
     */
    public float getStars() {
        return stars;
    }


    /**
     * Sets the recommended star rating
     *
     * @param stars rating
     */
    public void setStars(float stars) {
        this.stars = stars;
    }

    /**
     * Gets list of teeboxes (tee types) of this course
     *
     * @return teeboxes list
     */
    public List<Teebox> getTeeboxes() {
        return teeboxes;
    }

    /**
     * Sets courses list of teeboxes
     *
     * @param teeboxes list
     */
    public void setTeeboxes(List<Teebox> teeboxes) {
        this.teeboxes = teeboxes;
    }

    /**
     * Gets thumbnail image URL
     *
     * @return thumbnail image link
     */
    public String getImageURL() {
        return imageURL;
    }

    /**
     * Sets thumbnail image URL
     *
     * @param imageURL link
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Gets course unique identifier
     *
     * @return course id
     */
    public String getCourseID() {
        return courseID;
    }

    /**
     * Sets unique course id
     *
     * @param courseID course id
     */
    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    /**
     * Gets course name
     *
     * @return course name
     */
    public String getCourseName() {
        return courseName;
    }

    /**
     * Sets course name
     *
     * @param courseName string
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Sets the course type
     *
     * @param typeCourse: Type of course
     *
     */
    public void setType(String typeCourse) { type = typeCourse; }

    /**
     * Gets the course type
     *
     * @return the type of course
     *
     */
    public String getType() { return type; }

    /**
     * Sets the distance
     *
     * @param distanceValue: Distance value
     *
     */
    public void setDistance(String distanceValue) { distance = distanceValue; }

    /**
     * Gets the distance
     *
     * @return the distance value
     *
     */
    public String getDistance() { return distance; }

    /**
     * Gets the Course PAR
     *
     * @return the GenderValue for Course PAR
     *
     */
    public GenderValue getCoursePar() {
        return coursePar;
    }

    /**
     * Sets the Course PAR
     *
     * @param coursePar: PAR value
     *
     */
    public void setCoursePar(GenderValue coursePar) {
        this.coursePar = coursePar;
    }

    /**
     * Gets the capacity of the golf course (number of holes)
     *
     * @return course capacity (number of holes)
     *
     */
    public int getHoles() {
        return holes;
    }

    /**
     * Sets the capacity of the golf course (number of holes)
     *
     * @param holes capacity
     */
    public void setHoles(int holes) {
        this.holes = holes;
    }

    /**
     * Sets the temporary selected course teebox
     *
     * @param selectedTeebox teebox
     */
    public void setSelectedTeebox(Teebox selectedTeebox) {
        this.selectedTeebox = selectedTeebox;
    }

    /**
     * Gets the temporary selected course teebox
     *
     * @return selected teebox
     */
    public Teebox getSelectedTeebox() {
        return selectedTeebox;
    }

    /**
     * Gets course combination set instance
     *
     * @return combination set object
     */
    public CombinationSetIds getCombinationSet() {
        return combinationSet;
    }

    /**
     * Gets the regular teebox instance
     *
     * @return regular teebox
     */
    public Teebox getRegularTeebox() {
        // A course with one teebox returns that teebox even if its tee number differs from
        // mostConvenientTeeboxID. With several teeboxes, the result is null when no tee number
        // matches.
        if (teeboxes == null || teeboxes.size() == 0) {
            return null;
        } else if (teeboxes.size() == 1) {
            return teeboxes.get(0);
        }

        return getTeeboxByTeeNumber(mostConvenientTeeboxID);
    }

    /**
     * Retrieve a specific Teebox object by Tee ID
     *
     * @param teeBoxID  Identifier
     *
     * @return teebox found in list of teeboxes
     */
    public Teebox getTeeboxByTeeNumber(String teeBoxID) {
        // Every teebox in the list must have a non-null tee number, because equals() is called on
        // it. A null teeBoxID simply finds no match.
        if (teeboxes != null) {
            for (Teebox thisTeebox : teeboxes) {
                if (thisTeebox.getTeeNumber().equals(teeBoxID)) {
                    return thisTeebox;
                }
            }
        }

        return null;
    }

    /**
     * Retrieve the id of the most convenient teebox
     *
     * @return most convenient regular teebox id
     */
    public String getMostConvenientTeeboxID() {
        return mostConvenientTeeboxID;
    }

    /**
     * Sets the most convenient teebox id
     *
     * @param mostConvenientTeeboxID   regular most convenient teebox
     */
    public void setMostConvenientTeeboxID(String mostConvenientTeeboxID) {
        this.mostConvenientTeeboxID = mostConvenientTeeboxID;
    }

    /**
     * Gets the opposite gender default teebox id
     *
     * @return opposite gender default teebox id
     */
    public String getOppositeGenderDefaultTeeboxID() {
        return oppositeGenderDefaultTeeboxID;
    }

    /**
     * Sets the opposite gender default teeBox id
     *
     * @param oppositeGenderDefaultTeeboxID   oppositeGender Default Teebox
     */
    public void setOppositeGenderDefaultTeeboxID(String oppositeGenderDefaultTeeboxID) {
        this.oppositeGenderDefaultTeeboxID = oppositeGenderDefaultTeeboxID;
    }

    /**
     * Sets the opposite sex Default teebox
     *
     * @param oppositeSexDefaultTeebox teebox object
     */
    public void setOppositeSexDefaultTeebox(Teebox oppositeSexDefaultTeebox) {
        this.oppositeSexDefaultTeebox = oppositeSexDefaultTeebox;
    }

    /**
     * Gets the default opposite sex Teeboxes instance
     *
     * @return default gender instance
     */
    public Teebox getOppositeSexDefaultTeebox() {
        return oppositeSexDefaultTeebox;
    }

    /*
     * Retrieve the next default Teebox (second to the longest)
     * @param gender Gender Filter for Teebox
     * @param teeboxes List of Teeboxes to filter by gender and sort
     * @return default TeeBox
     */
    public Teebox getSecondLongestTeeboxForGender(final Constants.Gender gender, final List<Teebox> teeboxes) {
        // The result comes from a filtered copy, so the caller's list is never reordered. Only
        // teeboxes whose gender enum equals the argument are kept.
        List<Teebox> teeboxList = new ArrayList<>();
        if (null != teeboxes) {
            /*
             * Filter Teebox list to Gender
             */
            for (Teebox teebox: teeboxes) {
                if (teebox.getGenderEnum() == gender) {
                    teeboxList.add(teebox);
                }
            }

            /*
             * Sort by Distance
             */
            Collections.sort(teeboxList, new YardageComparator());
            Collections.reverse(teeboxList);

            /*
             * Return result
             */
            if (teeboxList.size() > 1) {
                // Return the second longest Teebox
                return teeboxList.get(teeboxList.size() - 2);
            } else if (teeboxList.size() == 1) {
                // Return the default (longest) if it is the only one
                return teeboxList.get(0);
            }
        }

        // Returned when the input list is null or no teebox matches the gender.
        return null;
    }

    /**
     * Sets the status of the course hole handicaps
     *
     * @param holeHandicapStatus status
     */
    public void setHoleHandicapStatus(Constants.HoleHandicapStatus holeHandicapStatus) {
        this.holeHandicapStatus = holeHandicapStatus;
    }

    /**
     * Gets the course hole handicap status
     *
     * @return hasHoleHandicap status instance
     */
    public Constants.HoleHandicapStatus getHoleHandicapStatus() {
        return holeHandicapStatus;
    }

    /**
     * Gets the zone top number
     *
     * @return zone top number
     */
    public String getZoneTop() {
        return zoneTop;
    }

    /**
     * Sets zone top number
     *
     * @param zoneTop number
     */
    public void setZoneTop(String zoneTop) {
        this.zoneTop = zoneTop;
    }

    /**
     * Gets the facility address
     *
     * @return address from facility
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Gets the facility contact information
     *
     * @return contact information
     */

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * Gets the facility name from this courses and all his data in general
     *
     * @return facility name
     */
    public String getFacilityName() {
        return facilityName;
    }

    /**
     * Sets the facility address
     *
     * @param address from facility
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Sets the facility contact information
     *
     * @param contactInfo information from facility
     */
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Sets the facility name from this courses and all his data in general
     *
     * @param facilityName from the courses
     */
    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    /**
     * Sets the facility location
     *
     * @param location gps location
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Gets the facility location
     *
     * @return gps location
     */
    public Location getLocation() {
        return location;
    }

    /*
     * Interface implementation
     */
    public int describeContents() {
        return 0;
    }

    /*
     * Custom copy constructor
     */
    public CourseInfo(CourseInfo other) {
        // Apart from teeboxes, every field shares the other object's references, so changes to
        // coursePar, address, location or the teebox objects affect both copies.
        this.courseID = other.getCourseID();
        this.courseName = other.getCourseName();
        this.holes = other.getHoles();
        this.imageURL = other.getImageURL();
        this.mostConvenientTeeboxID = other.getMostConvenientTeeboxID();
        this.oppositeGenderDefaultTeeboxID = other.getOppositeGenderDefaultTeeboxID();
        this.coursePar = other.getCoursePar();
        // A new list of the same Teebox objects, so adding or removing entries does not touch the
        // source. The source list must not be null, because the ArrayList copy constructor throws
        // on null.
        this.teeboxes = new ArrayList<>(other.getTeeboxes());      // Don't just copy the reference!
        this.type = other.getType();
        this.distance = other.getDistance();
        this.inBucketList = other.getInBucketList();
        this.stars = other.getStars();
        this.address = other.getAddress();
        this.facilityName = other.getFacilityName();
        this.zoneTop = other.getZoneTop();
        this.contactInfo = other.getContactInfo();
        this.location = other.getLocation();
        this.holeHandicapStatus = other.getHoleHandicapStatus();
        this.selectedTeebox = other.getSelectedTeebox();
        this.oppositeSexDefaultTeebox = other.getOppositeSexDefaultTeebox();

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods together.
     */
    public CourseInfo(Parcel in) {
        courseID = in.readString();
        courseName = in.readString();
        holes = in.readInt();
        imageURL = in.readString();
        mostConvenientTeeboxID = in.readString();
        oppositeGenderDefaultTeeboxID = in.readString();
        coursePar = in.readParcelable(GenderValue.class.getClassLoader());
        teeboxes = in.createTypedArrayList(Teebox.CREATOR);
        type = in.readString();
        distance = in.readString();
        inBucketList = in.readString();
        stars = in.readFloat();
        address = in.readParcelable(Address.class.getClassLoader());
        facilityName = in.readString();
        zoneTop = in.readString();
        contactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        location = in.readParcelable(Location.class.getClassLoader());
        int tmpHoleHandicapStatus = in.readInt();
        // -1 stands for null. Other values are enum ordinals, so reordering HoleHandicapStatus
        // constants changes what stored parcels decode to.
        holeHandicapStatus = tmpHoleHandicapStatus == -1 ? null : Constants.HoleHandicapStatus.values()[tmpHoleHandicapStatus];
        selectedTeebox = in.readParcelable(Teebox.class.getClassLoader());
        oppositeSexDefaultTeebox = in.readParcelable(Teebox.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseID);
        dest.writeString(this.courseName);
        dest.writeInt(this.holes);
        dest.writeString(this.imageURL);
        dest.writeString(this.mostConvenientTeeboxID);
        dest.writeString(this.oppositeGenderDefaultTeeboxID);
        dest.writeParcelable(this.coursePar, flags);
        dest.writeTypedList(this.teeboxes);
        dest.writeString(this.type);
        dest.writeString(this.distance);
        dest.writeString(this.inBucketList);
        dest.writeFloat(this.stars);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.facilityName);
        dest.writeString(this.zoneTop);
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeParcelable(this.location, flags);
        // Written as an ordinal, or -1 when null, to match the read in the Parcel constructor.
        dest.writeInt(this.holeHandicapStatus == null ? -1 : this.holeHandicapStatus.ordinal());
        dest.writeParcelable(this.selectedTeebox, flags);
        dest.writeParcelable(this.oppositeSexDefaultTeebox, flags);
    }

    public static final Parcelable.Creator<CourseInfo> CREATOR = new Parcelable.Creator<CourseInfo>() {
        public CourseInfo createFromParcel(Parcel in) {
            return new CourseInfo(in);
        }

        public CourseInfo[] newArray(int size) {
            return new CourseInfo[size];
        }
    };


    /**
     * Indicates whether the course hole handicaps should be downloaded
     */
    public boolean shouldTheCourseHoleHandicapsBeDownloaded() {
        // A null status returns false, so nothing is downloaded until a status has been set.
        return holeHandicapStatus == Constants.HoleHandicapStatus.NOT_IN_SERVER ||
                holeHandicapStatus == Constants.HoleHandicapStatus.UNKNOWN;
    }

}
