package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Facility model with its courses, tee sets and greens, plus the front and back nine tee sets and
 * the hole order the app has selected.
 */
public class FacilityInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 7592419398672709300L;

    /**
     * Shared instance, replaceable through setInstance and lazily created by sharedInstance(). It
     * is not synchronized.
     */
    private static FacilityInfo instance = null;

    @SerializedName(value = "facility_id")
    @Expose
    private String facilityID;

    @SerializedName(value = "facility_external_id")
    @Expose
    private String facilityExternalID;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "name_kana")
    @Expose
    private String nameKana;

    @SerializedName(value = "type")
    @Expose
    private String type;

    @SerializedName(value = "distance")
    @Expose
    private String distance;

    @SerializedName(value = "address")
    @Expose
    private Address address;

    @SerializedName(value = "contact_info")
    @Expose
    private ContactInfo contactInfo;

    @SerializedName(value = "location")
    @Expose
    private Location location;

    @SerializedName(value = "sets")
    @Expose
    private List<TeeSet> teeSetsList;

    @SerializedName(value = "courses")
    @Expose
    private List<CourseInfo> coursesList;

    @SerializedName(value = "greens")
    @Expose
    private List<Green> greensList;

    /**
     * Selection state kept in the app. reverseHoles defaults to false, and the selected tee sets
     * start as null.
     */
    private boolean reverseHoles;
    private TeeSet front9Selected;
    private TeeSet back9Selected;

    public static final Creator<FacilityInfo> CREATOR = new Creator<FacilityInfo>() {
        @Override
        public FacilityInfo createFromParcel(Parcel in) {
            return new FacilityInfo(in);
        }

        @Override
        public FacilityInfo[] newArray(int size) {
            return new FacilityInfo[size];
        }
    };

    /**
     * Constructs default attributes
     */
    public FacilityInfo() {
        facilityID = "";
        facilityExternalID = "";
        name = "";
        nameKana = "";
        type = "";
        distance = "";
        teeSetsList = new ArrayList<>();
        coursesList = new ArrayList<>();
        greensList = new ArrayList<>();
        front9Selected = null;
        back9Selected = null;
    }

    /**
     * Leaves every other field null, including the lists, so getTeeSetFromId, getCourseInfoFromId
     * and sorting by kana will throw on an object built this way.
     */
    public FacilityInfo(String facilityName) { this.name = facilityName; }

    /**
     * Gets a shared selected instance
     *
     * @return sharedInstance object
     */
    public static FacilityInfo sharedInstance() {
        if (instance == null) {
            instance = new FacilityInfo();
        }
        return instance;
    }

    /**
     * Passing null makes the next sharedInstance() call create a fresh empty facility.
     */
    public static void setInstance(FacilityInfo facility) {instance = facility; }

    public String toString() {
        return name;
    }

    /**
     * @return facility ID
     */
    public String getFacilityID() {
        return facilityID;
    }

    /**
     * Sets the facility ID
     *
     * @param facilityID string facility id
     */
    public void setFacilityID(String facilityID) {
        this.facilityID = facilityID;
    }

    /**
     * Gets the external facility ID
     *
     * @return facility external ID
     */
    public String getFacilityExternalID() {
        return facilityExternalID;
    }

    /**
     * Sets the external facility ID
     *
     * @param facilityExternalID string facility external id
     */
    public void setFacilityExternalID(String facilityExternalID) {
        this.facilityExternalID = facilityExternalID;
    }

    /**
     * Gets the facility name
     *
     * @return facility name
     */
    public String getName() {
        return name;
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
     * Gets the facility location
     *
     * @return gps location
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Sets the facility name
     *
     * @param name of facility
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the facility name kana
     *
     * @return facility name kana
     */
    public String getNameKana() {
        return nameKana;
    }

    /**
     * Gets the facility type
     *
     * @return facility type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the facility type
     *
     * @param type of facility
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the facility distance
     *
     * @return facility distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Gets the list of teeSets for this facility retrieved from the facility info
     *
     * @return list of teeSets
     */
    public List<TeeSet> getTeeSetsList() {
        return teeSetsList;
    }

    /**
     * Gets the teeset selected for the front 9 holes of the facility
     *
     * @return teeset selected for the front 9 holes of the facility
     */
    public TeeSet getFront9Selected() {
        return front9Selected;
    }

    /**
     * Gets the TeeSet with the given id from the list
     *
     * @param teeSetId id to search
     * @return matching TeeSet, or null if none
     */
    public TeeSet getTeeSetFromId(String teeSetId) {
        // The list must not be null, and every tee set id must be non-null. The first match wins
        // when ids repeat.
        for (TeeSet teeSet:teeSetsList) {
            if (teeSet.getTeeSetId().equals(teeSetId)) {
                return teeSet;
            }
        }
        return null;
    }

    /**
     * Sets the teeset for the front 9 holes of the facility
     *
     * @param front9Selected selected teeset for front 9 holes
     */
    public void setFront9Selected(TeeSet front9Selected) {
        this.front9Selected = front9Selected;
    }

    /**
     * Gets the teeset selected for the back 9 holes of the facility
     *
     * @return teeset selected for the back 9 holes of the facility
     */
    public TeeSet getBack9Selected() {
        return back9Selected;
    }

    /**
     * Sets the teeset for the back 9 holes of the facility
     *
     * @param back9Selected selected teeset for back 9 holes
     */
    public void setBack9Selected(TeeSet back9Selected) {
        this.back9Selected = back9Selected;
    }

    /**
     * Gets the info course list for the facility
     *
     * @return info course list
     */
    public List<CourseInfo> getCoursesList() {
        return coursesList;
    }

    /**
     * Gets the course info with the given id
     *
     * @param courseId id to search
     * @return info course matched, or null if none
     */
    public CourseInfo getCourseInfoFromId(String courseId) {
        // The first course with an equal id wins. Every course id must be non-null.
        for (CourseInfo course: coursesList) {
            if (course.getCourseID().equals(courseId))
                return course;
        }
        return null;
    }

    /**
     * Sets the infoCourse list of this facility
     *
     * @param coursesList facility courses information
     */
    public void setCoursesList(List<CourseInfo> coursesList) {
        this.coursesList = coursesList;
    }

    /**
     * Gets the greens list for the facility
     *
     * @return greens list
     */
    public List<Green> getGreensList() {
        return greensList;
    }

    /**
     * Sets the greens list associated to the facility
     *
     * @param greensList greens of the facility
     */
    public void setGreensList(List<Green> greensList) {
        this.greensList = greensList;
    }

    /**
     * Indicates whether the facility order is reverse
     *
     *@return true if is reverse order, false otherwise
     */
    public boolean isReverseHoles() {
        return reverseHoles;
    }

    /**
     * Sets whether the facility holes are in reverse order
     *
     * @param reverseHoles boolean
     */
    public void setReverseHoles(boolean reverseHoles) {
        this.reverseHoles = reverseHoles;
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
     * Sets the facility location
     *
     * @param location gps location
     */
    public void setLocation(Location location) {
        this.location = location;
    }


    /**
     * Sets the list of teesets for the current facility
     *
     * @param teeSetsList information from teesets
     */
    public void setTeeSetsList(List<TeeSet> teeSetsList) {
        this.teeSetsList = teeSetsList;
    }

    /**
     * Compares the facilities by the kana name; an empty kana name sorts as "Z"
     *
     * @param facilityInfo1 to compare
     * @param facilityInfo2 to compare
     *
     * @return compare the facilities by the name kana
     */
    private static int compareNameKanaValues(FacilityInfo facilityInfo1, FacilityInfo facilityInfo2){
        // PRIMARY strength ignores differences of case and accents, so only base letters decide
        // the order.
        Collator collator = Collator.getInstance(Locale.JAPANESE);
        collator.setStrength(Collator.PRIMARY);

        // nameKana must be non-null. An empty name becomes "Z", but a name made only of spaces is
        // not empty: it trims to "" and so sorts before every other name.
        String fac1 = facilityInfo1.nameKana.isEmpty() ? "Z" : facilityInfo1.nameKana;
        String fac2 = facilityInfo2.nameKana.isEmpty() ? "Z" : facilityInfo2.nameKana;

        return collator.compare(fac1.trim(), fac2.trim());
    }

    /**
     * Orders facilities by kana name through compareNameKanaValues. A new Collator is created on
     * each comparison.
     */
    public static final Comparator<FacilityInfo> ALPHABETICAL_COMPARATOR = new Comparator<FacilityInfo>() {
        @Override
        public int compare(FacilityInfo facilityInfo1, FacilityInfo facilityInfo2) {
            return compareNameKanaValues(facilityInfo1, facilityInfo2);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. reverseHoles goes last, as a single
        // byte.
        dest.writeString(this.facilityID);
        dest.writeString(this.facilityExternalID);
        dest.writeString(this.name);
        dest.writeString(this.nameKana);
        dest.writeString(this.type);
        dest.writeString(this.distance);
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeTypedList(teeSetsList);
        dest.writeTypedList(coursesList);
        dest.writeTypedList(greensList);
        dest.writeParcelable(front9Selected, flags);
        dest.writeParcelable(back9Selected, flags);
        dest.writeByte(reverseHoles ? (byte) 1 : (byte) 0);
    }

    public FacilityInfo(Parcel in) {
        this.facilityID = in.readString();
        this.facilityExternalID = in.readString();
        this.name = in.readString();
        this.nameKana = in.readString();
        this.type = in.readString();
        this.distance = in.readString();
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.contactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.teeSetsList = in.createTypedArrayList(TeeSet.CREATOR);
        this.coursesList = in.createTypedArrayList(CourseInfo.CREATOR);
        this.greensList = in.createTypedArrayList(Green.CREATOR);
        this.front9Selected = in.readParcelable(TeeSet.class.getClassLoader());
        this.back9Selected = in.readParcelable(TeeSet.class.getClassLoader());
        // Any nonzero byte reads back as true. writeToParcel only writes 0 or 1.
        this.reverseHoles = in.readByte() != 0;
    }
}
