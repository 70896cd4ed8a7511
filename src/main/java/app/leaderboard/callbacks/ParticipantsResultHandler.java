/*
 * Consumer for the results of participant requests tied to one member row on the leaderboard setup
 * screen. Kind 0 takes a ParticipantsResponse after a removal and drops the row; kind 1 takes one
 * after an add or rename and shows the row as added. Both of these store the server's participant
 * list in the round's leaderboard info. Any other kind, including the fixed kind 2 from the
 * three-argument constructor, takes an error ResponseBody and may mark the row as failed.
 */
package app.leaderboard.callbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;

import functions.ResultConsumer;
import okhttp3.ResponseBody;

public final class ParticipantsResultHandler implements ResultConsumer {
    public final int kind;
    public final MemberViewHolder.MemberItem participantEntry;
    public final MemberViewHolder rowBinder;
    public final RakCreateLeaderboardActivity activity;

    /**
     * This constructor always fixes kind 2, so accept must then be given a ResponseBody.
     */
    public ParticipantsResultHandler(RakCreateLeaderboardActivity rakCreateLeaderboardActivity, MemberViewHolder.MemberItem memberItem, MemberViewHolder memberViewHolder) {
        this.kind = 2;
        this.activity = rakCreateLeaderboardActivity;
        this.participantEntry = memberItem;
        this.rowBinder = memberViewHolder;
    }

    public ParticipantsResultHandler(RakCreateLeaderboardActivity rakCreateLeaderboardActivity, MemberViewHolder memberViewHolder, MemberViewHolder.MemberItem memberItem, int i) {
        this.kind = i;
        this.activity = rakCreateLeaderboardActivity;
        this.rowBinder = memberViewHolder;
        this.participantEntry = memberItem;
    }

    @Override
    public final void accept(Object i) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                ParticipantsResponse participantsResponse = (ParticipantsResponse) i;
                // The entry leaves both the members list and the layout container, so the two stay
                // in step. The save listener builds its participants array from members.
                activity.members.remove(participantEntry);
                activity.memberListContainer.removeView(rowBinder.itemView);
                activity.golfRound.getLeaderboardInfo().setParticipantList(participantsResponse.getData());
                return;
            case 1:
                ParticipantsResponse participantsResponse2 = (ParticipantsResponse) i;
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // A non-empty topLabel wins over the current name and is then cleared. For
                // example, name "A" with topLabel "B" ends as name "B" with topLabel empty, while
                // an empty topLabel keeps "A".
                String str6 = participantEntry.name;
                if (!participantEntry.topLabel.isEmpty()) {
                    str6 = participantEntry.topLabel;
                }
                participantEntry.name = str6;
                participantEntry.topLabel = "";
                rowBinder.addedNameText.setText(str6);
                rowBinder.nameEditText.setText(str6);
                rowBinder.showAddedState();
                activity.golfRound.getLeaderboardInfo().setParticipantList(participantsResponse2.getData());
                return;
            default:
                ResponseBody responseBody = (ResponseBody) i;
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // The row shows its error state only when isParticipantListed returns true for
                // this entry and error body; otherwise nothing changes.
                if (RakCreateLeaderboardActivity.isParticipantListed(participantEntry, responseBody)) {
                    rowBinder.showErrorState();
                }
                return;
        }
    }
}
