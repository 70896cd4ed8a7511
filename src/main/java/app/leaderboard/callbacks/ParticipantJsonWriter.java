/*
 * Fills a JSON object handed to accept with name and participant_id taken from the values fixed at
 * construction. Both kind branches write the same two keys.
 */
package app.leaderboard.callbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import functions.ResultConsumer;

// Writes the participant's name and id into the JSONObject it is given
public final class ParticipantJsonWriter implements ResultConsumer {
    public final int kind;
    public final String participantId;
    public final String participantName;

    /**
     * The argument order is name, then id, then kind; swapping the first two would silently swap
     * the JSON values.
     */
    public ParticipantJsonWriter(String name, String id, int kind) {
        this.kind = kind;
        this.participantName = name;
        this.participantId = id;
    }

    @Override
    public final void accept(Object o) throws JSONException {
        int defaultValue;
        switch(this.kind) {
            case 0:
                JSONObject jSONObject = (JSONObject)o;
                defaultValue = MemberListActivity.DEFAULT_PLAYER_INDEX;
                jSONObject.put("name", this.participantName);
                jSONObject.put("participant_id", this.participantId);
                return;
            default:
                JSONObject jSONObject2 = (JSONObject)o;
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                jSONObject2.put("name", this.participantName);
                jSONObject2.put("participant_id", this.participantId);
                return;
        }
    }
}
