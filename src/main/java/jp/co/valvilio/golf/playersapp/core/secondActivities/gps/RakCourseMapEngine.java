package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds map state for parceling.
 * <p>
 * Stores the map zoom level.
 * Implements {@link Parcelable} for saving/restoring.
 */
public class RakCourseMapEngine implements Parcelable {
    /**
     * Required by Parcelable so the framework can rebuild the object and create arrays of it.
     */
    public static final Creator<RakCourseMapEngine> CREATOR = new Creator<RakCourseMapEngine>() {
        @Override
        public final RakCourseMapEngine createFromParcel(Parcel in) {
            return new RakCourseMapEngine(in);
        }

        @Override
        public final RakCourseMapEngine[] newArray(int size) {
            return new RakCourseMapEngine[size];
        }
    };
    /**
     * A single shared instance that any holder can reach through the class.
     */
    public static RakCourseMapEngine instance;
    public float defaultZoom;

    /**
     * Defaults the zoom level to 17.5.
     */
    public RakCourseMapEngine() {
        defaultZoom = 17.5f;
    }

    /**
     * Reconstruct from parcel values.
     */
    public RakCourseMapEngine(Parcel in) {
        // Fields must be read back in the same order writeToParcel writes them; here that is just
        // the zoom level.
        defaultZoom = in.readFloat();
    }

    /**
     * @return supported special content flags for {@link Parcelable}
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Write current values into the parcel.
     *
     * @param dest target parcel
     * @param flags additional flags
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(defaultZoom);
    }
}
