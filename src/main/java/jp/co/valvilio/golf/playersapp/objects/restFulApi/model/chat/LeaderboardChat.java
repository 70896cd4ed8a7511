/*
 * One leaderboard chat message that Gson reads from JSON: its text, a date string, a message type
 * code and the sending Participant.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardChat {

    @Expose
    @SerializedName(value = "message")
    public String message;

    @Expose
    @SerializedName(value = "date")
    public String date;

    @Expose
    @SerializedName(value = "message_type")
    public String type;

    @Expose
    @SerializedName(value = "participant")
    private Participant participant;

    /**
     * Gson uses this no-arg constructor, so any key absent from the JSON keeps the default set by
     * resetInfo instead of becoming null.
     */
    public LeaderboardChat() {
        resetInfo();
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public Participant getParticipant() {
        return participant;
    }

    public String getType() {
        return type;
    }

    /**
     * Restores the defaults: an empty message and date, type "1" and a new empty Participant, so
     * the getters return non-null values until fields are overwritten.
     */
    public void resetInfo() {
        message = "";
        date = "";
        type = "1";
        participant = new Participant();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }
}
