/*
 * Handles the member screen's buttons. Kind 0 saves all entered names and then moves on; any other
 * kind asks to confirm removing player 3. Saving writes the first name and every non-blank name
 * for players 2 to 4, each flagged as changed when its text differs from the stored name. What
 * follows depends on the mode. In one branch a connection is required and a NORMAL round opens the
 * next screen. In the other, the order screen opens when names need reordering; otherwise the
 * activity finishes with RESULT_OK. Every mode except PAST_SCORE then syncs the round.
 */
package zenravia.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import app.dialogs.DialogUtils;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class MemberSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final MemberSettingActivity activity;

    public MemberSettingClickListener(final MemberSettingActivity memberSettingActivity, final int kind) {
        this.kind = kind;
        this.activity = memberSettingActivity;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // When i_2.g returns true for the first name field, a dialog asking for the name
                // is shown and nothing is saved.
                if (androidx.datastore.preferences.protobuf.i_2.g(this.activity.player1EditText)) {
                    DialogUtils.createTitledMessageOkDialog(this.activity, this.activity.getString(R.string.set_your_name), "", R.string.got_it).show();
                    return;
                }
                // The third argument is true when the name changed; for example, stored "Ken" and
                // typed "Ken" give false.
                final boolean equals = this.activity.player1Name.equals(this.activity.player1EditText.getText().toString());
                boolean b = true;
                this.activity.addOrUpdatePlayer(this.activity.player1EditText.getText().toString(), 0, equals ^ true);
                // Blank or whitespace-only fields for players 2 to 4 are skipped, so this click
                // leaves those players untouched.
                if (!this.activity.player2EditText.getText().toString().trim().isEmpty()) {
                    boolean b2 = true ^ this.activity.player2Name.equals(this.activity.player2EditText.getText().toString());
                    this.activity.addOrUpdatePlayer(this.activity.player2EditText.getText().toString(), 1, b2);
                }
                if (!this.activity.player3EditText.getText().toString().trim().isEmpty()) {
                    final boolean b3 = true ^ this.activity.player3Name.equals(this.activity.player3EditText.getText().toString());
                    this.activity.addOrUpdatePlayer(this.activity.player3EditText.getText().toString(), 2, b3);
                }
                if (!this.activity.player4EditText.getText().toString().trim().isEmpty()) {
                    final boolean b4 = true ^ this.activity.player4Name.equals(this.activity.player4EditText.getText().toString());
                    this.activity.addOrUpdatePlayer(this.activity.player4EditText.getText().toString(), 3, b4);
                }
                if (this.activity.lateralMenuModeOff) {
                    // Without a connection, the error is shown and the method returns before the
                    // sync step, even though names were already saved above.
                    if (!RakUtils.isNetworkConnected(this.activity)) {
                        RakUtils.showConnectionError(this.activity);
                        return;
                    }
                    final List<Player> players = this.activity.golfRound.getPlayers();
                    // Recent changes are cleared in every mode, but only a NORMAL round navigates;
                    // other modes stay on this screen and go on to the sync.
                    this.activity.golfRound.removeAllRecentRoundChanges();
                    if (this.activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.NORMAL) {
                        players.get(0).getBasicInfo().recentlyAdded = false;
                        final Intent intent = new Intent(this.activity, RakPrileNiaActivity.class);
                        intent.putExtra("guestMode", this.activity.guestMode);
                        this.activity.progressBar.setVisibility(View.GONE);
                        this.activity.startActivity(intent);
                        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                else {
                    // b stays true only when the honor feature is on and hasNameMismatch reports
                    // true; otherwise the screen closes.
                    if (!AppPreferences.getInstance(this.activity).isHonorFeatureEnabled() || !this.activity.hasNameMismatch()) {
                        b = false;
                    }
                    if (b) {
                        // Orders are reset and the list and inputs refreshed before launch, so the
                        // order screen starts from the current players.
                        this.activity.golfRound.resetOrders();
                        this.activity.refreshPlayersList();
                        this.activity.saveNameInputs();
                        final int initMarker = RakOrderSettingActivity.RESULT_CANCELED_CODE;
                        this.activity.resultLauncher.launch(new Intent(this.activity, RakOrderSettingActivity.class));
                        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    else {
                        // The result goes back to the caller with the reverse slide, which mirrors
                        // the forward transition.
                        this.activity.setResult(Activity.RESULT_OK, new Intent());
                        this.activity.finish();
                        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
                // PAST_SCORE rounds are never synced here, and this step is not reached after the
                // connection error return.
                if (this.activity.golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE) {
                    this.activity.attemptSyncRound();
                }
                return;
            }
            default: {
                final int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
                // Only asks for confirmation; the removal itself happens in the dialog's handler.
                this.activity.confirmRemovePlayer(3);
                return;
            }
        }
    }
}
