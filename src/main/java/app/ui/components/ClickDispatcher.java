/*
 * A single View.OnClickListener shared by several screens; the integer kind given at construction
 * picks the action, and target and payload are cast to the types that kind expects. Kind 0 opens a
 * campaign link, 1 moves a single teebox selection, 2 saves a leaderboard member's name, 3 selects
 * the owner putts row on a scorecard, and 4 reports a chosen club. Kind 5 opens the privacy policy
 * at login, and any other value hides the keyboard on the login screen before delegating to a
 * wrapped listener. Each kind must be paired with matching target and payload types, or the casts
 * throw ClassCastException only when the view is clicked.
 */
package app.ui.components;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.datastore.preferences.protobuf.i_2;

import app.golf.screens.ResultDispatcher;

import app.login.UiUtils;

import scorecard.ScorecardAdapter;

import app.stats.ui.ClubAnalysisHolder;

import app.session.ErrorDialogs;

import app.dialogs.DialogUtils;

import app.courses.TeeboxAdapter;

import app.leaderboard.callbacks.CreateLeaderboardParticipantsCallback;
import app.leaderboard.callbacks.CreateLeaderboardParticipantsHandler;
import app.leaderboard.callbacks.LeaderboardParticipantsCallback;
import app.leaderboard.callbacks.LeaderboardSetupCallback;
import app.leaderboard.callbacks.ParticipantJsonWriter;
import app.leaderboard.callbacks.ParticipantsResultHandler;


import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads.CampaignItem;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.ClubModel;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 5 falls into the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                CampaignAdapter campaignAdapter = (CampaignAdapter) target;
                CampaignItem campaignItem = (CampaignItem) payload;
                campaignAdapter.linkListener.openLink(campaignItem.getCampaignLinkUrl());
                return;
            case 1:
                TeeboxAdapter teeboxAdapter = (TeeboxAdapter) target;
                TeeboxAdapter.TeeboxViewHolder teeboxViewHolder = (TeeboxAdapter.TeeboxViewHolder) payload;
                // Only one teebox stays checked: the previously selected row is unchecked directly
                // if its holder is on screen. Otherwise it is marked changed so that it rebinds
                // unchecked once it scrolls back into view.
                TeeboxAdapter.TeeboxViewHolder teeboxViewHolder2 = (TeeboxAdapter.TeeboxViewHolder) teeboxAdapter.recyclerView.findViewHolderForLayoutPosition(teeboxAdapter.selectedIndex);
                if (teeboxViewHolder2 != null) {
                    teeboxViewHolder2.checkBox.setChecked(false);
                } else {
                    teeboxAdapter.notifyItemChanged(teeboxAdapter.selectedIndex);
                }
                // The adapter position of the tapped holder becomes the new selection before its
                // checkbox is set, so getSelectedTeebox below already reads the new index.
                teeboxAdapter.selectedIndex = teeboxViewHolder.getAdapterPosition();
                teeboxViewHolder.checkBox.setChecked(true);
                // Copies the selection into the course model so it persists beyond the list
                // itself.
                teeboxAdapter.course.setSelectedTeebox(teeboxAdapter.getSelectedTeebox());
                return;
            case 2:
                RakCreateLeaderboardActivity rakCreateLeaderboardActivity = (RakCreateLeaderboardActivity) target;
                MemberViewHolder memberViewHolder = (MemberViewHolder) payload;
                rakCreateLeaderboardActivity.getClass();
                // Whitespace is trimmed first, so a name of only spaces counts as empty and shows
                // the prompt dialog instead of saving.
                String str = memberViewHolder.nameEditText.getText().toString().trim();
                if (str.isEmpty()) {
                    DialogUtils.createOkMessageDialog(rakCreateLeaderboardActivity, R.string.input_member_name).show();
                    return;
                }
                View view2 = memberViewHolder.itemView;
                RakUtils.hideSoftInputRecursively(rakCreateLeaderboardActivity, (ViewGroup) view2);
                // The member being edited is found through the row's view tag, keyed by the
                // add-member layout id. A missing tag, or an item no longer in members, gives
                // index -1.
                MemberViewHolder.MemberItem memberItem = (MemberViewHolder.MemberItem) view2.getTag(R.layout.cell_rak_add_member);
                int indexOf = (memberItem == null || !rakCreateLeaderboardActivity.members.contains(memberItem)) ? -1 : rakCreateLeaderboardActivity.members.indexOf(memberItem);
                // In edit mode an item whose name is still empty has no participant on the server
                // yet, so it is added. One with a name is edited through its resolved participant
                // ID. An index of -1 does nothing here.
                if (rakCreateLeaderboardActivity.isEditMode) {
                    if (indexOf != -1) {
                        ArrayList<MemberViewHolder.MemberItem> arrayList = rakCreateLeaderboardActivity.members;
                        MemberViewHolder.MemberItem memberItem2 = arrayList.get(indexOf);
                        memberItem2.topLabel = str;
                        if (memberItem2.name.isEmpty()) {
                            ParticipantsResultHandler participantsResultHandler = new ParticipantsResultHandler(rakCreateLeaderboardActivity, memberViewHolder, memberItem2, 1);
                            LeaderboardSetupCallback leaderboardSetupCallback = new LeaderboardSetupCallback(rakCreateLeaderboardActivity, memberItem2, memberViewHolder);
                            String buildJsonString = RakUtils.buildJsonString(new ResultDispatcher(5, str));
                            // If the JSON body cannot be built, the request is skipped and the
                            // loading state is never switched on. The topLabel set above is kept
                            // either way.
                            if (buildJsonString != null) {
                                rakCreateLeaderboardActivity.setLoading(true);
                                CreateLeaderboardParticipantsCallback createLeaderboardParticipantsCallback = new CreateLeaderboardParticipantsCallback(rakCreateLeaderboardActivity, rakCreateLeaderboardActivity, participantsResultHandler, leaderboardSetupCallback);
                                rakCreateLeaderboardActivity.restFulInterface.addParticipant(rakCreateLeaderboardActivity.golfRound.getLeaderboardInfo().getLeaderboardID(), buildJsonString).enqueue(createLeaderboardParticipantsCallback);
                                return;
                            }
                            return;
                        }
                        String resolveParticipantId = memberItem2.resolveParticipantId();
                        // Without a participant ID there is nothing to edit, so the tap ends after
                        // only the local topLabel update.
                        if (TextUtils.isEmpty(resolveParticipantId)) {
                            return;
                        }
                        LeaderboardParticipantsCallback leaderboardParticipantsCallback = new LeaderboardParticipantsCallback(rakCreateLeaderboardActivity, memberViewHolder, memberItem2, 1);
                        ParticipantsResultHandler participantsResultHandler2 = new ParticipantsResultHandler(rakCreateLeaderboardActivity, memberItem2, memberViewHolder);
                        // The request body carries the new label together with the participant ID;
                        // both responses are handled by the callbacks created just above.
                        String buildJsonString2 = RakUtils.buildJsonString(new ParticipantJsonWriter(str, resolveParticipantId, 1));
                        if (buildJsonString2 != null) {
                            rakCreateLeaderboardActivity.setLoading(true);
                            CreateLeaderboardParticipantsHandler createLeaderboardParticipantsHandler = new CreateLeaderboardParticipantsHandler(rakCreateLeaderboardActivity, rakCreateLeaderboardActivity, leaderboardParticipantsCallback, participantsResultHandler2);
                            rakCreateLeaderboardActivity.restFulInterface.editParticipant(rakCreateLeaderboardActivity.golfRound.getLeaderboardInfo().getLeaderboardID(), buildJsonString2).enqueue(createLeaderboardParticipantsHandler);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (indexOf != -1) {
                    ArrayList<MemberViewHolder.MemberItem> arrayList2 = rakCreateLeaderboardActivity.members;
                    MemberViewHolder.MemberItem memberItem3 = arrayList2.get(indexOf);
                    memberItem3.topLabel = str;
                    LeaderboardSetupCallback leaderboardSetupCallback2 = new LeaderboardSetupCallback(rakCreateLeaderboardActivity, memberViewHolder, memberItem3);
                    LeaderboardParticipantsCallback leaderboardParticipantsCallback2 = new LeaderboardParticipantsCallback(rakCreateLeaderboardActivity, memberItem3, memberViewHolder);
                    rakCreateLeaderboardActivity.searchParticipants(leaderboardSetupCallback2, leaderboardParticipantsCallback2);
                    return;
                } else {
                    return;
                }
            case 3:
                ScorecardAdapter scorecardAdapter = (ScorecardAdapter) target;
                ScorecardAdapter.PlayerRowHolder playerRowHolder = (ScorecardAdapter.PlayerRowHolder) payload;
                // The row is selected and the screen refreshed only when the round tracks putts;
                // otherwise the tap does nothing.
                if (i_2.h(scorecardAdapter.round)) {
                    // Selects the owner's putts row, index 0. The whole list is then redrawn and
                    // the open score fragment refreshed, which needs the adapter's context to be a
                    // RakPrileNiaActivity.
                    scorecardAdapter.applyRowSelection(Pair.create(ScorecardAdapter.RowType.OWNER_PUTTS, 0), playerRowHolder);
                    scorecardAdapter.notifyDataSetChanged();
                    ((RakPrileNiaActivity) scorecardAdapter.context).refreshOpenScoreFragment();
                    return;
                }
                return;
            case 4:
                ClubAnalysisHolder.ClubAdapter clubAdapter = (ClubAnalysisHolder.ClubAdapter) target;
                ClubModel clubModel = (ClubModel) payload;
                clubAdapter.getClass();
                try {
                    // Any exception thrown by the selection listener is caught and printed, so a
                    // failing listener does not crash the click.
                    clubAdapter.selectListener.accept(clubModel.getClubName());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                PasswordLoginActivity passwordLoginActivity = (PasswordLoginActivity) target;
                Intent intent = (Intent) payload;
                int policyNone = PasswordLoginActivity.NONE;
                // The broadcast goes out before the policy screen starts; the intent to open is
                // read from the payload's ppIntent extra, not the payload itself.
                passwordLoginActivity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.privacypolicy_at_login");
                UiUtils.startActivitySafely(passwordLoginActivity, (Intent) intent.getParcelableExtra("ppIntent"));
                return;
            default:
                PasswordLoginActivity passwordLoginActivity2 = (PasswordLoginActivity) target;
                View.OnClickListener onClickListener = (View.OnClickListener) payload;
                int submitNone = PasswordLoginActivity.NONE;
                // Focus is cleared and the soft keyboard hidden using the clicked view's window
                // token before the wrapped listener runs, so that listener sees the form without
                // an active input.
                if (passwordLoginActivity2.getCurrentFocus() != null) {
                    passwordLoginActivity2.getCurrentFocus().clearFocus();
                }
                ErrorDialogs.MessageDisplayer messageDisplayer = ErrorDialogs.defaultDisplayer;
                InputMethodManager inputMethodManager = (InputMethodManager) passwordLoginActivity2.getSystemService("input_method");
                if (inputMethodManager != null) {
                    // A missing input method service skips only the keyboard step; the wrapped
                    // listener is still called.
                    inputMethodManager.hideSoftInputFromWindow(new View[]{view}[0].getWindowToken(), 0);
                }
                onClickListener.onClick(view);
                return;
        }
    }
}
