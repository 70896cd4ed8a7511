/*
 * Holds a player's resume totals for the front and back nine as two Set9HoleResume values. Gson
 * fills them from the JSON keys front and back, and the values travel between Android components
 * as a Parcel in that same front-then-back order.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ResumeScore of a Player
 */
public class ResumeScore implements Parcelable, Serializable {
    private static final long serialVersionUID = -3252297608198186404L;

    /**
     * resume score/putting on front 9
     */
    @Expose
    @SerializedName("front")
    private Set9HoleResume front9;

    /**
     * resume score/putting on back 9
     */
    @Expose
    @SerializedName("back")
    private Set9HoleResume back9;

    /**
     * Reads front9 before back9 to mirror writeToParcel. Either half written as null comes back as
     * null.
     */
    public ResumeScore(Parcel source) {
        front9 = source.readParcelable(Set9HoleResume.class.getClassLoader());
        back9 = source.readParcelable(Set9HoleResume.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Set9HoleResume getBack9() {
        return back9;
    }

    public Set9HoleResume getFront9() {
        return front9;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor.
        dest.writeParcelable(front9, flags);
        dest.writeParcelable(back9, flags);
    }

    /**
     * Android uses this to rebuild ResumeScore objects and arrays from a Parcel.
     */
    public static final Creator<ResumeScore> CREATOR = new Creator<ResumeScore>() {
        @Override
        public ResumeScore createFromParcel(Parcel source) {
            return new ResumeScore(source);
        }

        @Override
        public ResumeScore[] newArray(int size) {
            return new ResumeScore[size];
        }
    };
}
