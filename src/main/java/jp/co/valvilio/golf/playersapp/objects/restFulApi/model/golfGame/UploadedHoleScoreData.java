/*
 * Records which holes have been uploaded for one participant, as a participant id and a list of
 * hole numbers. Gson fills it from participant_id and holes. The Parcel constructor and
 * writeToParcel move both fields, the id first and then the list.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadedHoleScoreData implements Parcelable, Serializable {

    @Expose
    @SerializedName("participant_id")
    private String participantId;

    @Expose
    @SerializedName("holes")
    private ArrayList<Integer> holesUploaded;

    /**
     * Starts with an empty id and an empty list, so callers can add hole numbers to
     * getHolesUploaded() at once.
     */
    public UploadedHoleScoreData() {
        this.participantId = "";
        this.holesUploaded = new ArrayList<>();
    }

    /**
     * participantId and holesUploaded both travel through a Parcel.
     */
    public UploadedHoleScoreData(Parcel input) {
        participantId = input.readString();
        // A fresh list is needed because Parcel.readList appends into an existing list rather than
        // returning one. The Integer class loader lets it restore the boxed values.
        holesUploaded = new ArrayList<>();
        input.readList(holesUploaded, Integer.class.getClassLoader());
    }

    public ArrayList<Integer> getHolesUploaded() {
        return holesUploaded;
    }

    public String getParticipantId() {
        return participantId;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setHolesUploaded(ArrayList<Integer> holesUploaded) {
        this.holesUploaded = holesUploaded;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes participantId and holesUploaded, matching the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(participantId);
        // writeList records each Integer with a type tag, which readList in the Parcel constructor
        // uses to rebuild the same sequence.
        dest.writeList(holesUploaded);
    }

    /**
     * Android uses this to rebuild UploadedHoleScoreData objects and arrays from a Parcel.
     */
    public static final Creator<UploadedHoleScoreData> CREATOR = new Creator<UploadedHoleScoreData>() {
        @Override
        public UploadedHoleScoreData createFromParcel(Parcel source) {
            return new UploadedHoleScoreData(source);
        }

        @Override
        public UploadedHoleScoreData[] newArray(int size) {
            return new UploadedHoleScoreData[size];
        }
    };
}
