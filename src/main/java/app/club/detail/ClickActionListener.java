/*
 * A single View.OnClickListener whose integer action picks one of several unrelated click
 * behaviours, with target and payload cast to the types that branch expects. The branches open a
 * facility filter dialog, toggle a leaderboard row's extra panel, return or rename a participant
 * in a member list, and remove a member on the create-leaderboard screen. Others forward score
 * history and scorecard row clicks, handle a club pick in a dialog, or start a password reset. A
 * mismatched action, target and payload fails at the first cast.
 */
package app.club.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.DialogUtils;
import app.leaderboard.callbacks.CreateLeaderboardParticipantsErrorCallback;
import app.leaderboard.callbacks.MultiPurposeTask;
import app.leaderboard.callbacks.ParticipantJsonWriter;
import app.leaderboard.callbacks.ParticipantsResultHandler;
import app.leaderboard.callbacks.ParticipantsToastCallback;
import app.leaderboard.rankings.LeaderboardAdapter;
import app.login.UiUtils;
import callbacks.DispatchCallback;

import app.ui.adapter.ScoreHistoryAdapter;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListAdapter;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.BaseLoginActivity;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

import lombok.RequiredArgsConstructor;

import org.json.JSONArray;
import org.json.JSONObject;

import scorecard.ScorecardAdapter;


// Click listener shared by several screens; the action code selects the behaviour.
@RequiredArgsConstructor
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 7 each have their own case, and every other value
     * runs the default password-reset branch.
     */
    public final int action;
    /**
     * Object the branch acts on, such as a holder, adapter, activity or fragment; its runtime type
     * must match what the action's case casts it to.
     */
    public final Object target;
    /**
     * Extra data for the branch, such as a filter, a row holder, a member item, a checkbox or an
     * intent.
     */
    public final Object payload;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Builds two parallel lists, labels with the "all" text first and keys with null
                // first, so dialog index i maps to key i.
                var thiz = (FacilityListHolder) target;
                var filter = (FacilityListHolder.FacilityFilter) payload;
                var strings = new FacilityValueList(thiz, filter);
                var values = new FacilityKeyList(filter);
                var selection = DialogUtils.extractNames(strings);
                // A null selection finds the leading null and gives index 0. The filter
                // constructor keeps any other selection within the map's keys, so indexOf finds it
                // too.
                var selected = values.indexOf(filter.selected);

                // The dialog listener gets the key list, so a click at position p hands key p
                // (null for "all") to the filter's callback.
                DialogUtils.showSingleChoiceDialog(thiz.context, selection, selected, new DialogActionListener(0, filter, values));
                break;
            }
            case 1: {
                var thiz = (LeaderboardAdapter) target;
                var holder = (LeaderboardAdapter.PlayerViewHolder) payload;
                // The flag is flipped first so that the animation, visibility and icon below all
                // follow the new state.
                holder.expanded = !holder.expanded;

                View view = holder.extraContainer;

                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), holder.expanded ? R.anim.slide_in_up : R.anim.slide_out_up));
                if (holder.expanded) {

                    // expandedPosition counts expanded rows and is incremented even without a
                    // footer. The legend shows once the count is above zero; for example,
                    // expanding one row from 0 makes it 1 and shows the legend.
                    if (++thiz.expandedPosition > 0 && thiz.footerViewHolder != null) {
                        thiz.footerViewHolder.legendLabel.setVisibility(View.VISIBLE);
                    }

                    view.setVisibility(View.VISIBLE);
                    holder.expandButton.setImageResource(R.drawable.rak_icon_drop_up_box);
                } else {
                    // The count is decremented before the check, so collapsing the last expanded
                    // row (1 to 0) hides the legend. INVISIBLE keeps the legend's space in the
                    // layout.
                    --thiz.expandedPosition;
                    view.setVisibility(View.GONE);

                    if (thiz.expandedPosition <= 0 && thiz.footerViewHolder != null) {
                        thiz.footerViewHolder.legendLabel.setVisibility(View.INVISIBLE);
                    }

                    holder.expandButton.setImageResource(R.drawable.rak_icon_drop_down_box);
                }

                break;
            }
            case 2: {
                var holder = (MemberViewHolder.MemberItem) payload;
                MemberListAdapter thiz = (MemberListAdapter) target;
                Context activity = thiz.context;

                // Only a MemberListActivity context receives the chosen participant; with any
                // other context the click does nothing.
                if (activity instanceof MemberListActivity) {
                    ((MemberListActivity) activity).returnSelectedParticipant(holder);
                }

                break;
            }
            case 3: {
                MemberListAdapter thiz = (MemberListAdapter) target;
                MemberViewHolder holder = (MemberViewHolder) payload;
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // "input member name" dialog instead.
                var inputText = holder.nameEditText.getText().toString().trim();

                if (!inputText.isEmpty()) {
                    Activity activity = (Activity) thiz.context;
                    RakUtils.hideSoftInputRecursively(activity, (ViewGroup) holder.itemView);
                    // The member item is looked up at the holder's current position in its binding
                    // adapter.
                    int position = holder.getBindingAdapterPosition();

                    MemberViewHolder.MemberItem item = (MemberViewHolder.MemberItem) thiz.items.get(position);
                    MemberListActivity memberActivity = (MemberListActivity) thiz.context;

                    if (item != null) {
                        // topLabel holds the pending name. MultiActionHandler with action 1,
                        // passed to the callback below, copies a non-empty topLabel into name and
                        // clears it when it receives the response.
                        item.topLabel = inputText;
                        String participantId = item.resolveParticipantId();

                        // No request is sent for an item without a participant id; the typed name
                        // then stays only in topLabel.
                        if (!participantId.isEmpty()) {
                            var multipurposeTask = new MultiActionHandler(1, memberActivity, item);
                            var dispatchHandler = new DispatchCallback(3, memberActivity);
                            String json = RakUtils.buildJsonString(new ParticipantJsonWriter(inputText, participantId, 0));

                            // A null JSON result skips the request, and progress is shown only
                            // when a request is actually enqueued.
                            if (json != null) {

                                memberActivity.setProgressVisible(true);
                                var editCallback = new ParticipantsToastCallback(memberActivity, memberActivity, multipurposeTask, dispatchHandler);
                                memberActivity.restFulApi.editParticipant(memberActivity.golfRound.getLeaderboardInfo().getLeaderboardID(), json).enqueue(editCallback);
                            }
                        }
                    }
                } else {
                    DialogUtils.createOkMessageDialog(thiz.context, R.string.input_member_name).show();
                }

                break;
            }
            case 4: {
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                MemberViewHolder memberViewHolder = (MemberViewHolder) payload;
                RakUtils.hideSoftInputRecursively(activity, (ViewGroup) memberViewHolder.itemView);
                View itemView = memberViewHolder.itemView;
                // The member item is read from a view tag keyed by the add-member layout id. A
                // missing tag, or an item no longer in members, gives position -1 and nothing is
                // removed.
                MemberViewHolder.MemberItem memberItem = (MemberViewHolder.MemberItem) itemView.getTag(R.layout.cell_rak_add_member);
                int position;

                if (memberItem != null && activity.members.contains(memberItem)) {
                    position = activity.members.indexOf(memberItem);
                } else {
                    position = -1;
                }

                // Outside edit mode removal is purely local: the member and its row are dropped,
                // and participants are searched again only if the member had a name. The return
                // skips the closing break.
                if (!activity.isEditMode) {

                    if (position != -1) {
                        boolean hadName = !activity.members.get(position).name.isEmpty();

                        activity.members.remove(position);
                        activity.memberListContainer.removeView(itemView);

                        if (hadName) {
                            activity.searchParticipants(new com.facebook.login.l_2(4, activity), new MultiPurposeTask(0));
                        }
                    }

                    return;
                } else if (position != -1) {
                    MemberViewHolder.MemberItem memberItemX = activity.members.get(position);

                    // In edit mode an unnamed member is removed locally with no request; a named
                    // one goes through a delete request.
                    if (memberItemX.name.isEmpty()) {
                        activity.members.remove(memberItemX);
                        activity.memberListContainer.removeView(memberViewHolder.itemView);
                    } else {
                        // position1 is always 0 here and is handed as is to the result handler.
                        int position1 = 0;
                        memberItemX.selected = true;

                        String participantID = memberItemX.resolveParticipantId();
                        String json = null;

                        if (!TextUtils.isEmpty(participantID)) {
                            var resultHandler = new ParticipantsResultHandler(activity, memberViewHolder, memberItemX, position1);
                            var callback = new com.facebook.login.l_2(5, memberItemX);
                            // The request body is a JSON array with one object holding
                            // participant_id, serialized with an indent of 2 spaces.
                            JSONArray array = new JSONArray();

                            try {
                                JSONObject object = new JSONObject();
                                object.put("participant_id", participantID);
                                array.put(object);
                                json = array.toString(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (json != null) {
                                activity.setLoading(true);
                                CreateLeaderboardParticipantsErrorCallback deleteCallback =
                                        new CreateLeaderboardParticipantsErrorCallback(activity, activity, resultHandler, callback);
                                activity.restFulInterface.deleteParticipant(activity.golfRound.getLeaderboardInfo().getLeaderboardID(), json)
                                        .enqueue(deleteCallback);
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                ScoreHistoryAdapter holder = (ScoreHistoryAdapter) target;
                ScoreHistory history = (ScoreHistory) payload;
                // Forwards the clicked history entry to the adapter's listener.
                holder.listener.onScoreHistoryClick(history);
                break;
            }
            case 6: {
                ScorecardAdapter adapter = (ScorecardAdapter) target;
                // The selection key is the owner score row with index 0, applied to the clicked
                // player row holder.
                var pair = Pair.create(ScorecardAdapter.RowType.OWNER_SCORE, 0);
                ScorecardAdapter.PlayerRowHolder holder = (ScorecardAdapter.PlayerRowHolder) payload;
                adapter.applyRowSelection(pair, holder);

                // In plus-and-minus input mode the open score fragment is refreshed before the
                // adapter redraw. The current score fragment is refreshed in every mode; both
                // casts need the adapter's context to be a RakPrileNiaActivity.
                if (RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.plusAndMinus) {
                    var trackActivity = ((RakPrileNiaActivity) adapter.context);
                    trackActivity.refreshOpenScoreFragment();
                }

                adapter.notifyDataSetChanged();
                var trackActivity = ((RakPrileNiaActivity) adapter.context);
                trackActivity.refreshCurrentScoreFragment();
                break;
            }
            case 7: {
                var fragment = (ClubChoiceDialogFragment) target;
                var checkBox = (CheckBox) payload;

                // callback may be unset; the click then only schedules the delayed step below.
                if (fragment.callback != null) {
                    fragment.callback.onClubSelected(checkBox.getText().toString());
                }

                // new Handler() uses the looper of the calling thread, which is the main thread
                // for click events, and runs the step 200 ms later.
                new Handler().postDelayed(new androidx.core.widget.e(20, fragment), 200);
                break;
            }
            default: {
                // The target must be a PasswordLoginActivity, even though it is used only through
                // BaseLoginActivity.
                BaseLoginActivity activity = (PasswordLoginActivity) target;
                var intent = (Intent) payload;

                // The forgot-password event is broadcast locally before the reset intent, carried
                // in the payload's passwordResetIntent extra, is started.
                activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.forgot_password");
                var resetIntent = (Intent) intent.getParcelableExtra("passwordResetIntent");
                UiUtils.startActivitySafely(activity, resetIntent);
            }
        }
    }
}
