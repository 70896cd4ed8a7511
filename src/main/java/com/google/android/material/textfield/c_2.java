/*
 * Routes the clicks of many unrelated screens through one listener class. The creator passes a
 * kind and the object to act on; onClick switches on kind, casts target to the type that kind
 * expects and runs that screen's action. Most cases only navigate, dismiss or call a method of the
 * target. Two cases post to the server through RetryingCallback and update the screen when the
 * reply arrives, and they hide their progress indicator in every outcome. Kind and target must
 * match, or the cast throws ClassCastException on the first click.
 */
package com.google.android.material.textfield;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;
import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.ClubDistanceDialogFragment;
import app.dialogs.DialogUtils;
import app.dialogs.LoginDialogFragment;
import app.golf.screens.NewRoundFragment;
import app.golf.screens.ResultDispatcher;
import app.weldanor.FilterDialogClickListener;
import leaderboard.chat.LeaderboardChatFragment;
import login.LoginManager;
import scorecard.PlusMinusAdapter;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.MapHeaderFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores.RakAddPastScoreActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakLeaderboardIntroActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ReservationsListActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Click listener group; kind picks the body and target is the captured screen or adapter.
 */
public final class c_2 implements View.OnClickListener {
    /**
     * Set by the creator and fixed for the listener's life; it selects the case that onClick runs.
     */
    public final int kind;
    /**
     * The screen, fragment or adapter that the chosen case casts to and acts on; its type must
     * suit kind.
     */
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A kind with no case of its own falls to the default body.
        switch (kind) {
            case 3: {
                // SSO login button: the login screen opens; its result comes back with request
                // code 1 (RC_LOGIN).
                RakMainLoginActivity activity = (RakMainLoginActivity) target;
                // The login is tracked before the login screen starts, so it is recorded even if
                // the user backs out there.
                activity.analyticsTracker2.trackAppLogin();
                activity.startActivityForResult(LoginManager.instance.getLoginIntent(), 1);
                return;
            }
            case 4: {
                // New round: the reservations list opens first, where a round is set up from a
                // reservation or by a custom setup.
                NewRoundFragment fragment = (NewRoundFragment) target;
                // Started with startActivity, not for a result, so nothing comes back to this
                // fragment.
                fragment.startActivity(new Intent(fragment.requireContext(), ReservationsListActivity.class));
                return;
            }
            case 6: {
                // Toolbar navigation arrow.
                ((ClubDetailActivity) target).onBackPressed();
                return;
            }
            case 9: {
                // Right arrow of the map header; ignored when no header listener is attached.
                MapHeaderFragment.HeaderListener listener = ((MapHeaderFragment) target).listener;
                if (listener != null) {
                    listener.nextHole();
                }
                return;
            }
            case 10: {
                // Back to home: the GPS hole screen closes.
                RakGPSHoleActivity activity = (RakGPSHoleActivity) target;
                activity.finish();
                // Called right after finish, so the close animation slides to the right, the
                // reverse of the slide_in_right and slide_out_left used when a screen opens (as in
                // kind 18).
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
            case 11: {
                // Send button of the leaderboard chat: a non-blank comment is posted and, once
                // posted, the field is cleared and the messages reload from the start.
                final LeaderboardChatFragment fragment = (LeaderboardChatFragment) target;
                // Trimmed first, so a comment of only spaces counts as empty and is not sent.
                final String comment = fragment.commentEditText.getText().toString().trim();
                // A missing api or leaderboardId returns silently and leaves the text in the
                // field.
                if (comment.isEmpty() || fragment.api == null || fragment.leaderboardId == null) {
                    return;
                }
                // body stays null if building the JSON fails; then no request is sent and no
                // loading state is shown.
                String body = null;
                try {
                    JSONObject json = new JSONObject();
                    // The request body carries participant_id from playerId and message from the
                    // trimmed comment.
                    json.put("participant_id", fragment.playerId);
                    json.put("message", comment);
                    body = json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (body != null) {
                    // Loading turns on only once a request really goes out, and each callback
                    // below turns it off again.
                    fragment.setLoading(true);
                    fragment.api.sendLeaderboardChatMessage(fragment.leaderboardId, body).enqueue(new RetryingCallback<BasicResponse>(fragment.requireContext()) {
                        @Override
                        public final void onErrorResponse(Response<BasicResponse> response) {
                            // Loading ends before the status is checked; an unsuccessful reply
                            // does nothing more and leaves the typed comment for another try.
                            fragment.setLoading(false);
                            if (response.isSuccessful()) {
                                fragment.commentEditText.setText("");
                                fragment.loadMessages(0);
                            }
                        }

                        @Override
                        public final void onFailure(Call<BasicResponse> call, Throwable t) {
                            // A network failure also only ends loading; no message is shown and
                            // the comment stays in the field.
                            fragment.setLoading(false);
                        }
                    });
                }
                return;
            }
            case 14: {
                // Update button of the add-member row: a typed name is added to the leaderboard
                // and the member list is refreshed from the server's reply. A blank name shows a
                // message instead.
                final MemberListActivity activity = (MemberListActivity) target;
                // Trimmed, so a name of only spaces gets the input_member_name dialog and sends no
                // request.
                String name = activity.addMemberViewHolder.nameEditText.getText().toString().trim();
                if (name.isEmpty()) {
                    DialogUtils.createOkMessageDialog(activity, R.string.input_member_name).show();
                    return;
                }
                // The keyboard is hidden before the request goes out, whatever its outcome.
                RakUtils.hideSoftInputRecursively(activity, (ViewGroup) activity.addMemberViewHolder.itemView);
                String json = RakUtils.buildJsonString(new ResultDispatcher(5, name));
                // A null body sends nothing, and the progress indicator is never shown.
                if (json != null) {
                    activity.setProgressVisible(true);
                    activity.restFulApi.addParticipant(activity.golfRound.getLeaderboardInfo().getLeaderboardID(), json).enqueue(new RetryingCallback<ParticipantsResponse>(activity) {
                        @Override
                        public final void onErrorResponse(Response<ParticipantsResponse> response) {
                            activity.setProgressVisible(false);
                            ParticipantsResponse participants = response.body();
                            // All three checks must hold before the list is applied; a successful
                            // reply with no body or no data only hides the progress indicator.
                            if (response.isSuccessful() && participants != null && participants.getData() != null) {
                                // The new list goes both into the round's leaderboard info and
                                // into the adapter, so the model and the list on screen agree;
                                // hasChanges records that the members changed.
                                activity.golfRound.getLeaderboardInfo().setParticipantList(participants.getData());
                                activity.adapter.setMemberList(participants.getData());
                                activity.addMemberViewHolder.nameEditText.setText("");
                                activity.hasChanges = true;
                            } else if (!response.isSuccessful()) {
                                // Server errors go to ApiErrorHandler with name errors and the
                                // message both switched on before handleResult runs.
                                ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
                                errorHandler.showNameError = true;
                                errorHandler.showMessage = true;
                                errorHandler.handleResult();
                            }
                        }

                        @Override
                        public final void onFailure(Call<ParticipantsResponse> call, Throwable t) {
                            activity.setProgressVisible(false);
                            // Only a transport failure shows connection_problem_msg; server
                            // replies are handled above.
                            DialogUtils.createOkMessageDialog(activity, R.string.connection_problem_msg).show();
                        }
                    });
                }
                return;
            }
            case 15: {
                // Total score button: round setup opens in TOTAL mode.
                ((RakAddPastScoreActivity) target).startZenraVia(1);
                return;
            }
            case 16: {
                // Period button of the round history: the period options are offered with the
                // shown period checked, or the first one when it is not listed.
                WeldaNorActivity activity = (WeldaNorActivity) target;
                // The first option is checked by default.
                int index = 0;
                if (activity.periodFilterOptions != null) {
                    // The label's text is looked up among the options: with options A, B, C and
                    // label B, index 1 is checked; a label not in the list gives -1 and index
                    // stays 0, as it does when there are no options.
                    int shown = activity.periodFilterOptions.indexOf(activity.periodSelectedLabel.getText().toString());
                    if (shown != -1) {
                        index = shown;
                    }
                }
                DialogUtils.showSingleChoiceDialog(activity, DialogUtils.extractNames(activity.periodFilterOptions), index, new FilterDialogClickListener(activity, 1));
                return;
            }
            case 17: {
                // OK button of the honor order: with "unset" selected the setup order is cleared,
                // otherwise each player gets the order of their tap (first tap is Honor). The
                // caller applies it on RESULT_OK.
                RakOrderSettingActivity activity = (RakOrderSettingActivity) target;
                List<Player> players = activity.game.getPlayers();
                // The selected state of the unset button decides the branch; binding.C is cast to
                // TextView to read it.
                if (((TextView) activity.binding.C).isSelected()) {
                    activity.game.getRound().getZenraVia().setInitialOrder(null);
                } else {
                    // One entry per player in game order, so orders[i] belongs to players.get(i).
                    Order[] orders = new Order[players.size()];
                    for (int i = 0; i < players.size(); i++) {
                        // The tap position plus one indexes Order: the first tapped player
                        // (position 0) gets Order.values()[1], the second gets values()[2], and a
                        // player never tapped has position -1 and gets values()[0].
                        orders[i] = Order.values()[activity.playerAdapter.orderedPlayers.indexOf(players.get(i)) + 1];
                    }
                    activity.game.getRound().getZenraVia().setInitialOrder(orders);
                }
                // RESULT_OK is set before finish so the caller receives it; the order itself was
                // already written into the game object.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
            case 18: {
                // Custom setup: the round is set up without a reservation.
                ReservationsListActivity activity = (ReservationsListActivity) target;
                Intent intent = new Intent(activity, RakLeaderboardIntroActivity.class);
                // The flag is the only extra, so the intro screen gets no reservation data from
                // here.
                intent.putExtra("isReservation", false);
                activity.startActivity(intent);
                // The new screen slides in from the right, the reverse of the slide used when
                // screens close.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 20: {
                // Plus putts button of the main player: input moves to the main player's putts and
                // the putts rise by one, staying below the score, as incrementScore does for the
                // score. The hole is saved right away.
                PlusMinusAdapter adapter = (PlusMinusAdapter) target;
                // Nothing happens, not even a refresh, unless i_2.h accepts adapter.round.
                if (androidx.datastore.preferences.protobuf.i_2.h(adapter.round)) {
                    // adapter.context must be a RakPrileNiaActivity, or this cast throws.
                    RakPrileNiaActivity activity = (RakPrileNiaActivity) adapter.context;
                    // These fields are static, so they hold for the activity class as a whole, not
                    // just this instance, until they are set again.
                    RakPrileNiaActivity.pendingHoleAction = 0;
                    RakPrileNiaActivity.scoreInputReady = false;
                    RakPrileNiaActivity.guestMode = true;
                    activity.refreshHoleAdapter();
                    // The fragment of the page shown in holePager; when none is found, only the
                    // adapter refreshes.
                    DynamicScoreFragment fragment = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter.findFragmentAt(activity.getSupportFragmentManager(), activity.holePager.getCurrentItem());
                    if (fragment != null) {
                        // A count below 0 counts as 0, so the first tap gives 1; putts of 2 become
                        // 3.
                        int putts = Math.max(fragment.resolvePutts(), 0) + 1;
                        // Putts rise only while they stay strictly below the score: with a score
                        // of 4, putts of 3 would become 4, so they are not stored and stay 3.
                        if (putts < fragment.resolveScore(true)) {
                            fragment.setPuttsForPlayer(putts);
                        }
                        // The hole is saved even when the putts did not change. The hole number is
                        // holeOffset plus pageNumber, and the second argument is true only when
                        // both score and putts are set (above -1).
                        fragment.saveScoresForHole(fragment.holeOffset + fragment.pageNumber, fragment.getScore() > -1 && fragment.getPutts() > -1);
                    }
                    // The adapter redraws only after the save.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 23: {
                // Cancel button of the club distance dialog.
                ((ClubDistanceDialogFragment) target).dismiss();
                return;
            }
            case 24: {
                // Club setting link: the club setting screen opens; its result comes back to the
                // picker launcher registered in onCreate.
                ClubChoiceDialogFragment fragment = (ClubChoiceDialogFragment) target;
                Intent intent = new Intent(fragment.requireContext(), GolfClubSettingActivity.class);
                // fromHistory is passed on to the club setting screen as EXTRA_FROM_HISTORY.
                intent.putExtra("EXTRA_FROM_HISTORY", fragment.fromHistory);
                fragment.pickerLauncher.launch(intent);
                return;
            }
            default: {
                // Kind 25: close button of the login dialog.
                ((LoginDialogFragment) target).dismissAllowingStateLoss();
                return;
            }
        }
    }
}
