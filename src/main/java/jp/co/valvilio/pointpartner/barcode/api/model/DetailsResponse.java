/*
 * Holds one compatible value and one message for an orientation, both as nullable strings from the
 * JSON keys compatible and message. CompatibilityResponse reads them and treats null, or the text
 * "null", as absent.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class DetailsResponse implements Parcelable {

    @SerializedName("compatible")
    private String compatible;
    @SerializedName("message")
    private String message;


    /**
     * Stores both values as given, with no checks, so null is allowed.
     */
    public DetailsResponse(String isCompatible, String message) {
        this.compatible = isCompatible;
        this.message = message;
    }

    /**
     * Compatibility status
     */
    public String getCompatible() {
        return compatible;
    }

    public String getMessage() {
        return message;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wraps the two strings in a Bundle under the same keys that the private parcel
        // constructor reads back.
        Bundle bundle = new Bundle();
        bundle.putString("compatible", compatible);
        bundle.putString("message", message);
        dest.writeBundle(bundle);
    }

    public static final Creator<DetailsResponse> CREATOR = new Creator<DetailsResponse>() {
        @Override
        public DetailsResponse createFromParcel(Parcel in) {
            return new DetailsResponse(in);
        }

        @Override
        public DetailsResponse[] newArray(int size) {
            return new DetailsResponse[size];
        }
    };

    private DetailsResponse(Parcel in) {
        // Passes this class's loader to the Bundle; if a key is missing, the field is left null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        compatible = bundle.getString("compatible");
        message = bundle.getString("message");
    }
}
