/*
 * Holds one leaderboard participant's ID and display name, filled by Gson from the participant_id
 * and name keys. It is parcelled as those two strings, with the ID first.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Model class for available information about participant that needs to be parce-able
 */
public class Participant implements Parcelable, Serializable {

    private static final long serialVersionUID = 6139475033177785155L;

    @Expose
    @SerializedName("participant_id")
    private String participantId;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Starts both fields as empty text, so a new instance has no null fields.
     */
    public Participant() {
        this.participantId = "";
        this.name = "";
    }

    public String getName() {
        return name;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(participantId);
        dest.writeString(name);
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    /**
     * Reads the ID, then the name, matching writeToParcel; swapping the order on one side only
     * would swap the two values in rebuilt copies.
     */
    public Participant(Parcel in) {
        participantId = in.readString();
        name = in.readString();
    }
}
