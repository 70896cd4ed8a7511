/*
 * Pair of string values keyed men and ladies in JSON. It can be passed between Android components
 * as a Parcelable and stored through Java serialization. There are no setters, so the values come
 * only from Gson, a Parcel or the defaults.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenderValue implements Parcelable, Serializable {

    private static final long serialVersionUID = -581456374696227472L;

    public static final Creator<GenderValue> CREATOR = new Creator<GenderValue>() {
        @Override
        public GenderValue createFromParcel(Parcel in) {
            return new GenderValue(in);
        }

        @Override
        public GenderValue[] newArray(int size) {
            return new GenderValue[size];
        }
    };

    /**
     * Both values default to the string "-1", which stays in place when a key is missing from the
     * JSON because Gson builds the object through the no-arg constructor.
     */
    @Expose
    @SerializedName(value = "men")
    private String menValue = "-1";

    @Expose
    @SerializedName(value = "ladies")
    private String ladiesValue = "-1";

    public GenderValue() {
    }

    /**
     * Reads the men value and then the ladies value, matching writeToParcel's order; reversing
     * either side swaps the two values.
     */
    public GenderValue(Parcel in) {
        menValue = in.readString();
        ladiesValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLadiesValue() {
        return ladiesValue;
    }

    public String getMenValue() {
        return menValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menValue);
        dest.writeString(ladiesValue);
    }
}
