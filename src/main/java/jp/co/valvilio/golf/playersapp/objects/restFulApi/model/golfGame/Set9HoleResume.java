/*
 * Holds the accumulated score and putt count for one nine-hole half as strings. Gson reads them
 * from the keys score and putts, and they are carried through a Parcel in that same order.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Set9HoleResume implements Parcelable, Serializable {
    private static final long serialVersionUID = 4606379145630048478L;

    /**
     * accumulated score before/after resume
     */
    @Expose
    @SerializedName("score")
    private String score;

    /**
     * accumulated putting before/after resume
     */
    @Expose
    @SerializedName("putts")
    private String putts;

    /**
     * Reads score before putts to mirror writeToParcel. Swapping one side would exchange the two
     * values without any error.
     */
    public Set9HoleResume(Parcel src) {
        score = src.readString();
        putts = src.readString();
    }

    public String getPutts() {
        return putts;
    }

    public String getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
        dest.writeString(putts);
    }

    /**
     * Android uses this to rebuild Set9HoleResume objects and arrays from a Parcel.
     */
    public static final Creator<Set9HoleResume> CREATOR = new Creator<Set9HoleResume>() {
        @Override
        public Set9HoleResume createFromParcel(Parcel source) {
            return new Set9HoleResume(source);
        }

        @Override
        public Set9HoleResume[] newArray(int size) {
            return new Set9HoleResume[size];
        }
    };
}
