package jp.co.valvilio.golf.playersapp.utils.managers;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;

/**
 * Holds up to two shots, the one being measured and the one before it, and can be passed through
 * a Parcel or Java serialization.
 */
public class RakShotTrackerManager implements Serializable, Parcelable {
    public static final Creator<RakShotTrackerManager> CREATOR = new Creator() {
        @Override
        public final RakShotTrackerManager createFromParcel(Parcel in) {
            return new RakShotTrackerManager(in);
        }

        @Override
        public final RakShotTrackerManager[] newArray(int size) {
            return new RakShotTrackerManager[size];
        }
    };
    /**
     * Process-wide slot left to callers to fill; it is null until something assigns it, and it is
     * never parcelled.
     */
    public static RakShotTrackerManager instance = null;
    public Shot previousShot = null;
    public Shot currentShot = null;

    public RakShotTrackerManager() {
        this.previousShot = null;
        this.currentShot = null;
    }

    /**
     * Reads both shots in the same order writeToParcel writes them, previous then current; swapping
     * either side would swap the shots.
     */
    public RakShotTrackerManager(Parcel in) {
        this.previousShot = (Shot) in.readParcelable(Shot.class.getClassLoader());
        this.currentShot = (Shot) in.readParcelable(Shot.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Either shot may be null, and it comes back as null when read.
        out.writeParcelable(this.previousShot, flags);
        out.writeParcelable(this.currentShot, flags);
    }
}
