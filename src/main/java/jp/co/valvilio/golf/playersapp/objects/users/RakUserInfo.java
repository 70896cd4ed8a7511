/*
 * Wraps a UserInfo with guest and recently-added flags, average stats, images and reservations,
 * and offers one process-wide shared instance. resetUserInfoOfLoggedUser restores that shared
 * instance's UserInfo from JSON kept in AppPreferences, and the lookup methods search the
 * UserInfo's course and handicap lists by type. The object can be passed between Android
 * components as a Parcelable, where writeToParcel and the Parcel constructor agree on field order,
 * and it is also Serializable.
 */
package jp.co.valvilio.golf.playersapp.objects.users;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;


import app.common.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.Handicap;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

import app.location.AppPreferences;

public class RakUserInfo implements Serializable, Parcelable  {

    public boolean isGuest;
    public String avgScore;
    public String avgPutts;
    public String avgGIR;
    public boolean recentlyAdded;
    public UserInfo userInfo;
    public ArrayList<String> images;
    private static final long serialVersionUID = 9011302843286753263L;
    private static RakUserInfo instance;
    public List<ApplicationInfoList> mUserReservations;
    public static final String _9_HOLES = "9";
    public static final String _18_HOLES = "18";


    /**
     * Goes through resetInfo, so userInfo and images are non-null afterwards, while avgScore,
     * avgPutts, avgGIR and mUserReservations stay null.
     */
    public RakUserInfo() {
        this.resetInfo();
    }

    /**
     * Returns a new, separate object and leaves the shared instance untouched; call setInstance to
     * make it current.
     */
    public static RakUserInfo createBasicInfo(String firstName, String user_id) {
        UserInfo userInfo = new UserInfo();
        userInfo.setFirstName(firstName);
        userInfo.setUserId(user_id);
        RakUserInfo rakUserInfo = new RakUserInfo();
        rakUserInfo.setUserInfo(userInfo);
        return rakUserInfo;
    }

    /**
     * Returns true only when a stored string was parsed and its user id is non-null. Empty text or
     * text containing "</success>" returns false without touching the shared instance. Any
     * exception thrown in the try block, such as from parsing, is logged to Crashlytics and also
     * yields false. The parsed UserInfo is put into the shared instance before the id check, so it
     * is replaced even when a missing id makes the result false.
     */
    public static boolean resetUserInfoOfLoggedUser(Context context) {
        if (context != null) {
            String userInfo = AppPreferences.getInstance(context).getUserCompleteInfo();
            try {
                if (!userInfo.isEmpty() && !userInfo.contains("</success>")) {
                    UserInfo user = (UserInfo) NetworkUtils.getConverter().parseObject(UserInfo.class, userInfo);
                    RakUserInfo currentUser = RakUserInfo.sharedInstance();
                    currentUser.setUserInfo(user);
                    return (user.getUserId() != null);
                } else {
                    return false;
                }

            } catch (Exception e) {
                // Write a log line with the elapsed time, then record the exception
                FirebaseCrashlytics listener = FirebaseCrashlytics.getInstance();
                listener.log("E/TAG: userInfoSaved");
                listener.recordException(e);
                return false;
            }
        } else {
            return false;
        }

    }

    /*
     * Sets the shared instance of RakUserInfo.
     */
    public static void setInstance(RakUserInfo userInfo) {
        instance = userInfo;
    }

    /*
     * Returns set instance of RakUserInfo.
     * If it is null then returns a clear instance of this class
     */
    public static RakUserInfo sharedInstance() {
        if (null == instance) {
            instance = new RakUserInfo();
        }
        return instance;
    }

    /**
     * Returns the first course whose type equals courseType. When nothing matches or the list is
     * null or empty, it returns a new empty Course, so the result is never null. userInfo must not
     * be null, since getCoursesInfo is called on it.
     */
    public Course getCourse(String courseType) {
        Course mCourse = new Course();
        if (userInfo.getCoursesInfo() != null && userInfo.getCoursesInfo().size() > 0) {
            for (Course course : userInfo.getCoursesInfo()) {
                if (course.getType() != null && course.getType().equals(courseType)) {
                    mCourse = course;
                    return mCourse;
                }
            }
        }
        return mCourse;
    }

    /**
     * Runs the same first-match search over handicaps and returns the match's index as text
     * through String.valueOf, or "" when nothing matches.
     */
    public String getHandicap(String courseType) {
        String handicap = "";
        if (userInfo.getHandicapsInfo() != null && userInfo.getHandicapsInfo().size() > 0) {
            for (Handicap handicapped : userInfo.getHandicapsInfo()) {
                if (handicapped.getType() != null && handicapped.getType().equals(courseType)) {
                    handicap = String.valueOf(handicapped.getIndex());
                    return handicap;
                }
            }
        }
        return handicap;
    }

    /**
     * Works like getHandicap but returns the match's handicap text as stored, again falling back
     * to an empty string.
     */
    public String getHandicapText(String courseType) {
        String handicapText = "";
        if (userInfo.getHandicapsInfo() != null && userInfo.getHandicapsInfo().size() > 0) {
            for (Handicap handicapped : userInfo.getHandicapsInfo()) {
                if (handicapped.getType() != null && handicapped.getType().equals(courseType)) {
                    handicapText = handicapped.getHandicapText();
                    return handicapText;
                }
            }
        }
        return handicapText;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces images and userInfo with fresh objects and clears both flags; averages and
     * reservations keep their current values.
     */
    public void resetInfo(){
        this.isGuest = false;
        this.recentlyAdded = false;
        this.images = new ArrayList<>();
        this.userInfo = new UserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract: the Parcel constructor reads the same eight values in the
     * same sequence, so adding or moving a field means changing both together. Booleans are
     * written as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
        dest.writeString(this.avgScore);
        dest.writeString(this.avgPutts);
        dest.writeString(this.avgGIR);
        dest.writeByte(this.recentlyAdded ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeStringList(this.images);
        dest.writeTypedList(this.mUserReservations);
    }


    /**
     * Mirrors writeToParcel: a nonzero byte reads back as true, and reservations are rebuilt
     * through ApplicationInfoList.CREATOR.
     */
    public RakUserInfo(Parcel in) {
        this.isGuest = in.readByte() != 0;
        this.avgScore = in.readString();
        this.avgPutts = in.readString();
        this.avgGIR = in.readString();
        this.recentlyAdded = in.readByte() != 0;
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.images = in.createStringArrayList();
        this.mUserReservations = in.createTypedArrayList(ApplicationInfoList.CREATOR);
    }

    public static final Creator<RakUserInfo> CREATOR = new Creator<RakUserInfo>() {
        @Override
        public RakUserInfo createFromParcel(Parcel source) {
            return new RakUserInfo(source);
        }

        @Override
        public RakUserInfo[] newArray(int size) {
            return new RakUserInfo[size];
        }
    };
}
