/*
 * Wraps one string read from the JSON key "value" and carries it across Parcels inside a Bundle.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contains a result value returned by the API.
 */
public class Result implements Parcelable {

    /**
     * The value of the result.
     */
    @SerializedName("value")
    private String mValue;

    /**
     * This Bundle key is shared by writeToParcel and the parcel constructor; renaming it on one
     * side alone would lose the value.
     */
    private static final String VALUE = "value";

    /**
     * Returns the value result.
     */
    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // Returns the raw value, so a Result without one shows up as "null" when concatenated into
        // the response toString outputs.
        return getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString(VALUE, mValue);
        dest.writeBundle(bundle);
    }

    /**
     * This is the only constructor, and it is private, so in the code here instances come only
     * from the CREATOR; the loader lets the Bundle unmarshal its contents.
     */
    private Result(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        mValue = bundle.getString(VALUE);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
