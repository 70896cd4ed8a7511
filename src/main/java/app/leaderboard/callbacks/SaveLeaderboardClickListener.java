/*
 * Click handler for the leaderboard setup screen. Kind 0 validates the form and sends a create or
 * edit request, and other kinds open the back-nine tee set picker. Saving reads form labels, tee
 * sets, members and the isSubmitting and isEditingExisting flags on the activity. It sets
 * isSubmitting before enqueueing a request with CreateLeaderboardCallback or
 * EditLeaderboardCallback. The picker lists an unselected placeholder at index 0, followed by the
 * facility's non-null tee sets.
 */
package app.leaderboard.callbacks;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SaveLeaderboardClickListener implements View.OnClickListener {
    public final int kind;
    public final RakCreateLeaderboardActivity activity;

    public SaveLeaderboardClickListener(RakCreateLeaderboardActivity rakCreateLeaderboardActivity, int i) {
        this.kind = i;
        this.activity = rakCreateLeaderboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                final RakCreateLeaderboardActivity rakCreateLeaderboardActivity = activity;
                // Nothing at all happens unless checkFacilityRegistrable returns true.
                if (rakCreateLeaderboardActivity.checkFacilityRegistrable()) {
                    final ArrayList<Integer> arrayList = new ArrayList<>();
                    // The tap is refused while a submission is in flight, a member row is pending,
                    // or an error is displayed. Only the pending-member case adds a message.
                    if(rakCreateLeaderboardActivity.isSubmitting || !rakCreateLeaderboardActivity.isNoMemberPending() || !rakCreateLeaderboardActivity.hasNoErrorDisplayed()) {
                        if(!rakCreateLeaderboardActivity.isNoMemberPending()) {
                            arrayList.add(R.string.enter_participants);
                            rakCreateLeaderboardActivity.showErrorMessages(arrayList);
                        }
                        return;
                    }
                    // The trimmed event name is kept here and later stored as the leaderboard name
                    // once every check passes.
                    rakCreateLeaderboardActivity.unusedText = rakCreateLeaderboardActivity.eventNameEditText.getText().toString().trim();
                    boolean b = false;
                    // Every check runs and adds its own message, so all problems are shown
                    // together; b records whether any check failed.
                    if(rakCreateLeaderboardActivity.eventNameEditText.getText().toString().trim().isEmpty()) {
                        arrayList.add(R.string.type_name_explanation);
                        b= true;
                    }
                    if(rakCreateLeaderboardActivity.periodSelectedLabel.getText().toString().equals(rakCreateLeaderboardActivity.getString(R.string.unselected))) {
                        arrayList.add(R.string.enter_course);
                        b= true;
                    }
                    if(rakCreateLeaderboardActivity.courseSelectedLabel.getText().toString().isEmpty()) {
                        arrayList.add(R.string.enter_date);
                        b= true;
                    }
                    // Both the front and back tee sets must be chosen; either one being null
                    // blocks saving.
                    if (rakCreateLeaderboardActivity.frontTeeSet == null || rakCreateLeaderboardActivity.backTeeSet == null) {
                        arrayList.add(R.string.enter_two_courses);
                        b = true;
                    }
                    if(b) {
                        rakCreateLeaderboardActivity.showErrorMessages(arrayList);
                    } else {
                        rakCreateLeaderboardActivity.errorMessagesContainer.setVisibility(View.GONE);
                        rakCreateLeaderboardActivity.errorMessagesContainer.removeAllViews();
                        // isSubmitting is set before any request, so further taps stop at the
                        // check above until something clears it.
                        rakCreateLeaderboardActivity.isSubmitting = true;
                        rakCreateLeaderboardActivity.golfRound.getLeaderboardInfo().setLeaderboardName(rakCreateLeaderboardActivity.unusedText);
                        // A new leaderboard sends its participants with the request, while an edit
                        // sends only the fields from buildLeaderboardRequest.
                        if(!rakCreateLeaderboardActivity.isEditingExisting) {
                            String participantsPayload = null;
                            try {
                                JSONObject jSONObject = rakCreateLeaderboardActivity.buildLeaderboardRequest();
                                JSONArray jSONArray = new JSONArray();

                                // Each member becomes an object holding only its name. With no
                                // members, an empty participants array is still sent.
                                if (!rakCreateLeaderboardActivity.members.isEmpty()) {
                                    for (MemberViewHolder.MemberItem memberData : rakCreateLeaderboardActivity.members) {
                                        JSONObject jSONObject2 = new JSONObject();
                                        jSONObject2.put("name", memberData.name);
                                        jSONArray.put(jSONObject2);
                                    }
                                }
                                jSONObject.put("participants", jSONArray);
                                // The body is serialized with two-space indentation. If building
                                // the JSON throws, the payload stays null and no request or dialog
                                // follows.
                                participantsPayload = jSONObject.toString(2);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (participantsPayload != null) {
                                // When offline, isSubmitting is reset so the user can try again.
                                // The dialog is shown only if the activity is still active.
                                if (RakUtils.isNetworkConnected(rakCreateLeaderboardActivity)) {
                                    rakCreateLeaderboardActivity.showProgressDialog(rakCreateLeaderboardActivity.getString(R.string.creating_leader_board), true);
                                    CreateLeaderboardCallback callback = new CreateLeaderboardCallback(rakCreateLeaderboardActivity, rakCreateLeaderboardActivity);
                                    rakCreateLeaderboardActivity.restFulInterface.createLeaderboard(participantsPayload).enqueue(callback);
                                } else {
                                    rakCreateLeaderboardActivity.isSubmitting = false;
                                    if (RakUtils.isActivityActive(rakCreateLeaderboardActivity)) {
                                        DialogUtils.createOkTitledDialog(rakCreateLeaderboardActivity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
                                    }
                                }
                            }
                        } else {
                            String participantsPayload = null;
                            try {
                                JSONObject c = rakCreateLeaderboardActivity.buildLeaderboardRequest();
                                participantsPayload = c.toString(2);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (participantsPayload != null) {
                                if (RakUtils.isNetworkConnected(rakCreateLeaderboardActivity)) {
                                    rakCreateLeaderboardActivity.showProgressDialog(rakCreateLeaderboardActivity.getString(R.string.updating_leader_board), true);
                                    EditLeaderboardCallback callback = new EditLeaderboardCallback(rakCreateLeaderboardActivity, rakCreateLeaderboardActivity);
                                    // An edit is addressed by the leaderboard ID already stored in
                                    // the round's leaderboard info.
                                    rakCreateLeaderboardActivity.restFulInterface.editLeaderboard(rakCreateLeaderboardActivity.golfRound.getLeaderboardInfo().getLeaderboardID(), participantsPayload).enqueue(callback);
                                } else {
                                    // In this offline path isSubmitting is reset only while the
                                    // activity is active, but the dialog is shown either way.
                                    if (RakUtils.isActivityActive(rakCreateLeaderboardActivity)) {
                                        rakCreateLeaderboardActivity.isSubmitting = false;
                                    }
                                    DialogUtils.createOkTitledDialog(rakCreateLeaderboardActivity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
                                }
                            }
                        }
                    }
                    // Runs after either outcome above. It adds the participants message whenever a
                    // member row is still pending at this point.
                    if(!rakCreateLeaderboardActivity.isNoMemberPending()) {
                        arrayList.add(R.string.enter_participants);
                        rakCreateLeaderboardActivity.showErrorMessages(arrayList);
                    }
                }
                return;
            default:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                final RakCreateLeaderboardActivity rakCreateLeaderboardActivity3 = activity;
                int i = 0;
                // The picker is built only when the activity is active, its data is loaded and the
                // facility has a tee set list. Otherwise the tap does nothing.
                ArrayList<TeeSet> arrayList2 = new ArrayList<>();
                List<TeeSet> teeSetsList = rakCreateLeaderboardActivity3.golfRound.getRound().getZenraVia().getFacilityInfo().getTeeSetsList();
                if (RakUtils.isActivityActive(rakCreateLeaderboardActivity3) && rakCreateLeaderboardActivity3.isDataLoaded && teeSetsList != null) {
                    for (int i2 = 0; i2 < teeSetsList.size(); i2++) {
                        if (teeSetsList.get(i2) != null) {
                            arrayList2.add(teeSetsList.get(i2));
                        }
                    }
                    // The placeholder goes in at index 0, so position 0 in the dialog means no
                    // back tee set.
                    TeeSet teeSet = new TeeSet();
                    teeSet.setTeeName(rakCreateLeaderboardActivity3.getString(R.string.unselected));
                    arrayList2.add(0, teeSet);
                    ((View) rakCreateLeaderboardActivity3.back9SelectedLabel.getParent()).setBackgroundColor(rakCreateLeaderboardActivity3.getColor(R.color.rak_link_blue_20));
                    // The back-nine row and button are highlighted while the dialog is open, and a
                    // TeeSetDismissListener of kind 0 is attached for dismissal.
                    rakCreateLeaderboardActivity3.back9SelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_darkblue);
                    if (rakCreateLeaderboardActivity3.backTeeSet != null) {
                        // indexOf uses equals, so the current back tee set is preselected when it
                        // is still in the list. For example, [Unselected, A, B] with B gives index
                        // 2; a tee set not found gives -1.
                        i = arrayList2.indexOf(rakCreateLeaderboardActivity3.backTeeSet);
                    }
                    // The dialog shows the entries' names, and a choice goes to
                    // TeeSetSelectionListener along with the same list.
                    DialogUtils.showSingleChoiceDismissDialog(rakCreateLeaderboardActivity3, DialogUtils.extractNames(arrayList2), i, new TeeSetSelectionListener(rakCreateLeaderboardActivity3, arrayList2, 0), new TeeSetDismissListener(rakCreateLeaderboardActivity3, 0));
                    return;
                }
                return;
        }
    }
}
