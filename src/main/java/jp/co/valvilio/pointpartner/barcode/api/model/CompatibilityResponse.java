/*
 * Holds a device compatibility reply: status and detail strings, plus landscape and portrait lists
 * of DetailsResponse entries. It reduces these to one status code and one message.
 * getCompatibilityStatus scans both lists, stores the last usable status for each orientation in
 * two fields and picks the lower. getCompatibilityMessage reuses those stored fields, so its
 * choice depends on getCompatibilityStatus having run first. Parceling goes through a Bundle and
 * carries only the four JSON-backed fields.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CompatibilityResponse implements Parcelable {


    @SerializedName("result_status")
    private String mResultStatus;
    @SerializedName("result_detail")
    private String mResultDetail;
    @SerializedName("landscape")
    private List<DetailsResponse> mLandscape;
    @SerializedName("portrait")
    private List<DetailsResponse> mPortrait;
    /**
     * Only getCompatibilityStatus fills these two fields, and they are never parceled; both start
     * at 0.
     */
    private int mPortraitStatus;
    private int mLandscapeStatus;

    /**
     * Returns the lower of the two statuses, or -1 if it is not a known status.
     * @param orientationA pass Portrait status
     * @param orientationB pass Landscape status
     * @return the chosen status
     */
    private static int decideWinner(int orientationA, int orientationB) {
        // For example, portrait 2 and landscape 1 give 1, while portrait 3 and landscape 4 give 3,
        // which getStatus then maps to -1.
        int status = orientationA < orientationB ? orientationA : orientationB;
        return getStatus(status);
    }
    
    private List<DetailsResponse> getLandscape(){
        return mLandscape;
    }
    
    private List<DetailsResponse> getPortrait(){
        return mPortrait;
    }

    private static int getStatus(int status) {
        // Only 0, 1 and 2 pass through; any other value, including a negative one, becomes -1.
        if (!(status == 0)
                && !(status == 1)
                && !(status == 2)) {
            status = -1;
        }

        return status;
    }


    public int getCompatibilityStatus(){
        List<DetailsResponse> landscape = getLandscape();
        List<DetailsResponse> portrait = getPortrait();

        // If either list is missing, the result is -1. Empty lists leave the stored statuses
        // unchanged, so on a fresh object the result is 0.
        if(landscape != null && portrait != null) {
            for (DetailsResponse details : landscape) {
                // Skips entries whose value is null or the text "null" in any case. Later entries
                // overwrite earlier ones, so compatible values "1", null, "2" leave 2. A
                // non-numeric string makes parseInt throw NumberFormatException.
                if (details.getCompatible() != null
                        && !details.getCompatible().equalsIgnoreCase("null"))
                    mLandscapeStatus = Integer.parseInt(details.getCompatible());
            }
            for (DetailsResponse details : portrait) {
                if (details.getCompatible() != null
                        && !details.getCompatible().equalsIgnoreCase("null"))
                    mPortraitStatus = Integer.parseInt(details.getCompatible());
            }
            return decideWinner(mPortraitStatus, mLandscapeStatus);
        }

        return -1;
    }
    
    public String getCompatibilityMessage(){
        String portraitMessage = "";
        String landscapeMessage = "";
        List<DetailsResponse> landscape = getLandscape();
        List<DetailsResponse> portrait = getPortrait();

        // Uses the same last-usable-wins scan as the status loops; if no entry has a usable
        // message, the default empty string is kept.
        for (DetailsResponse details : landscape) {
            if(details.getMessage()!=null && !details.getMessage().equalsIgnoreCase("null"))
            landscapeMessage = details.getMessage();
        }
        for (DetailsResponse details : portrait) {
            if(details.getMessage()!=null && !details.getMessage().equalsIgnoreCase("null"))
            portraitMessage = details.getMessage();
        }

        // Portrait wins whenever the chosen status equals its stored value, ties included. So when
        // both are still 0, before any status call, the portrait message is returned.
        if(decideWinner(mPortraitStatus, mLandscapeStatus) == mPortraitStatus){
            return portraitMessage;
        } else {
            return landscapeMessage;
        }
    }


    public String getResultStatus(){
        return mResultStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("result_status", mResultStatus);
        bundle.putString("result_detail", mResultDetail);
        // These casts require each list to be an ArrayList or null; any other List type throws
        // ClassCastException.
        bundle.putParcelableArrayList("landscape", (ArrayList<? extends Parcelable>) mLandscape);
        bundle.putParcelableArrayList("portrait", (ArrayList<? extends Parcelable>) mPortrait);
        dest.writeBundle(bundle);
    }

    private CompatibilityResponse(Parcel in) {
        // Uses this class's loader so the Bundle can rebuild the DetailsResponse items in both
        // lists.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        mResultStatus = bundle.getString("result_status");
        mResultDetail = bundle.getString("result_detail");
        mLandscape = bundle.getParcelableArrayList("landscape");
        mPortrait = bundle.getParcelableArrayList("portrait");
    }

    public static final Creator<CompatibilityResponse> CREATOR = new Creator<CompatibilityResponse>() {
        @Override
        public CompatibilityResponse createFromParcel(Parcel in) {
            return new CompatibilityResponse(in);
        }

        @Override
        public CompatibilityResponse[] newArray(int size) {
            return new CompatibilityResponse[size];
        }
    };
}
