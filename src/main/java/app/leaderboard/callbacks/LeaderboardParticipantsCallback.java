/*
 * Handles the result of a leaderboard participant request for one member row, with the integer
 * mode choosing one of three bodies. Mode 0 tests a raw response body against the member item and
 * either shows the row's error state or commits the item's name and shows the added state. Mode 1
 * commits the name the same way and also stores the returned participant list on the round's
 * leaderboard info. Any other mode clears the row, stores the returned list, looks up the
 * participant for the added name and hands it back to the member-list activity. The casts of
 * activity, payload and result depend on the mode, so a mismatched pairing throws
 * ClassCastException.
 */
package app.leaderboard.callbacks;

import java.util.ArrayList;

import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;
import okhttp3.ResponseBody;

public final class LeaderboardParticipantsCallback implements ResultConsumer {

    // Selects which callback body accept() runs.
    public final int mode;
    /**
     * Cast to RakCreateLeaderboardActivity in modes 0 and 1 and to MemberListActivity in every
     * other mode.
     */
    public final BaseGolfRoundUserInfoActivity activity;
    public final MemberViewHolder fragment;
    /**
     * A MemberItem in modes 0 and 1; a String holding the added name in every other mode.
     */
    public final Object payload;

    /**
     * Takes the mode explicitly, so the caller must pass a payload and activity that match it.
     */
    public LeaderboardParticipantsCallback(BaseGolfRoundUserInfoActivity activity,
                                           MemberViewHolder fragment,
                                           Object payload,
                                           int mode) {
        this.mode = mode;
        this.activity = activity;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                RakCreateLeaderboardActivity setupActivity = (RakCreateLeaderboardActivity) activity;
                MemberViewHolder.MemberItem memberItem = (MemberViewHolder.MemberItem) payload;
                ResponseBody responseBody = (ResponseBody) obj;

                // Acts only as a null check on the activity, throwing NullPointerException before
                // any state changes.
                setupActivity.getClass();
                if (RakCreateLeaderboardActivity.isParticipantListed(memberItem, responseBody)) {
                    fragment.showErrorState();
                } else {
                    // A non-empty top label wins over the name: with topLabel "Ken" and name "K.",
                    // the name becomes "Ken" and the label is cleared, so a later call keeps
                    // "Ken".
                    String displayName = !memberItem.topLabel.isEmpty() ? memberItem.topLabel : memberItem.name;
                    memberItem.name = displayName;
                    memberItem.topLabel = "";
                    fragment.addedNameText.setText(displayName);
                    fragment.nameEditText.setText(displayName);
                    fragment.showAddedState();
                }
                return;

            case 1:
                // The cast requires a RakCreateLeaderboardActivity even though only
                // BaseGolfRoundActivity members are used.
                BaseGolfRoundActivity roundActivity = (RakCreateLeaderboardActivity) activity;
                MemberViewHolder.MemberItem targetItem = (MemberViewHolder.MemberItem) payload;
                ParticipantsResponse listResponse = (ParticipantsResponse) obj;

                roundActivity.getClass();

                String latestName = !targetItem.topLabel.isEmpty() ? targetItem.topLabel : targetItem.name;
                targetItem.name = latestName;
                targetItem.topLabel = "";

                fragment.addedNameText.setText(latestName);
                fragment.nameEditText.setText(latestName);
                fragment.showAddedState();

                // Replaces the stored participant list with the response data rather than merging
                // into it.
                roundActivity.golfRound.getLeaderboardInfo().setParticipantList(listResponse.getData());
                return;

            default:
                MemberListActivity memberListActivity = (MemberListActivity) activity;
                String addedName = (String) payload;
                ParticipantsResponse participantsResponse = (ParticipantsResponse) obj;

                // Clears the pending-changes flag, because the added participant is now saved on
                // the server.
                memberListActivity.hasChanges = false;
                fragment.addedNameText.setText("");
                fragment.nameEditText.setText("");
                fragment.showEditState();

                ArrayList<Participant> participantList = participantsResponse.getData();
                memberListActivity.golfRound.getLeaderboardInfo().setParticipantList(participantList);

                // Searches by the added name; if no participant matches, null is returned and
                // nothing is sent back to the activity.
                Participant newParticipant = MemberViewHolder.MemberItem.findParticipantByName(addedName);
                MemberViewHolder.MemberItem newMemberItem = null;

                if (newParticipant != null) {
                    newMemberItem = new MemberViewHolder.MemberItem(newParticipant);
                }

                if (newMemberItem != null) {
                    memberListActivity.returnSelectedParticipant(newMemberItem);
                }
                return;
        }
    }

    /**
     * Fixes the mode at 0, for the participant-listed check on the creation screen.
     */
    public LeaderboardParticipantsCallback(RakCreateLeaderboardActivity activity,
                                           MemberViewHolder.MemberItem payload,
                                           MemberViewHolder fragment) {
        this.mode = 0;
        this.activity = activity;
        this.payload = payload;
        this.fragment = fragment;
    }
}
