/*
 * Holds an array of DataResponse records under the key data, filled by Gson from JSON or rebuilt
 * from a Parcel. writeToParcel stores the array in a Bundle, and each element writes itself
 * through its own writeToParcel. The Parcel constructor reads the array back and copies it into a
 * typed array.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Campaign Response Class.
 */
public class RPCServiceCampaignResponse implements Parcelable {
    /**
     * Used both as the JSON field name and as the Bundle key.
     */
    public static final String DATA = "data";

    @SuppressWarnings("WeakerAccess")
    public static final Creator<RPCServiceCampaignResponse> CREATOR = new Creator<RPCServiceCampaignResponse>() {
        @Override
        public RPCServiceCampaignResponse createFromParcel(final Parcel source) {
            return new RPCServiceCampaignResponse(source);
        }

        @Override
        public RPCServiceCampaignResponse[] newArray(final int size) {
            return new RPCServiceCampaignResponse[size];
        }
    };

    @SerializedName(DATA)
    private DataResponse[] mData;

    /**
     * Constructor.
     */
    public RPCServiceCampaignResponse(final Parcel source) {
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        // The bundle returns a plain Parcelable[], so the elements are copied one by one.
        final Parcelable[] data = bundle.getParcelableArray(DATA);
        // When no array is stored under the key, mData stays null, so getData can return null.
        if (data != null) {
            mData = new DataResponse[data.length];
            for (int i = 0; i < data.length; i++) {
                // Throws ClassCastException if an element is not a DataResponse.
                mData[i] = (DataResponse) data[i];
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return Data Response Class
     */
    @SuppressWarnings("WeakerAccess")
    public DataResponse[] getData() {
        return mData;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();
        // A null mData is stored under the key and reads back as null, which the null check in the
        // constructor handles.
        bundle.putParcelableArray(DATA, mData);
        dest.writeBundle(bundle);
    }
}
