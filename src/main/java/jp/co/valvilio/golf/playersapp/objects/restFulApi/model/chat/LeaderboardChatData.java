/*
 * One page of leaderboard chat from JSON: the list of LeaderboardChat messages plus a last_date
 * string. Both are settable, so callers can replace them.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardChatData {

    /**
     * There is no default, so this list is null when the messages key is absent from the JSON.
     */
    @Expose
    @SerializedName(value = "messages")
    private ArrayList<LeaderboardChat> messages;

    @Expose
    @SerializedName(value = "last_date")
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public ArrayList<LeaderboardChat> getMessages() {
        return messages;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setMessages(ArrayList<LeaderboardChat> messages) {
        this.messages = messages;
    }

}
