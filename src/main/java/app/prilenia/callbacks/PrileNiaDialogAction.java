/*
 * Runnable for two deferred jobs on RakPrileNiaActivity. Mode 0 offers the end-round confirmation:
 * a yes/no dialog whose yes button is a PrileNiaDialogClickListener in mode 1. The dialog is
 * stored on the activity and shown only while the score tab is current. Any other mode reloads the
 * leaderboard fragment found by its tag; PrileNiaNavListener posts this mode three seconds after
 * the leaderboard tab is chosen.
 */
package app.prilenia.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialogs.DialogUtils;
import app.leaderboard.rankings.LeaderboardFragment;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity.PrileNiaTab;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class PrileNiaDialogAction implements Runnable {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaDialogAction(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // A dialog that is still showing blocks a new one, and in that case finishPromptShown
            // is left unchanged.
            if (activity.alertDialog == null || !activity.alertDialog.isShowing()) {
                if (RakUtils.isActivityActive(activity)) {
                    activity.alertDialog = DialogUtils.createDualButtonDialog(activity, R.string.end_round, R.string.end_round_confirm,
                            R.string.yes, R.string.no, new PrileNiaDialogClickListener(activity, 1),
                            null).create();
                    // On any other tab the dialog is created and stored but not shown.
                    if (activity.currentTab == PrileNiaTab.SCORE) {
                        activity.alertDialog.show();
                    }
                }
                // The flag is cleared whether or not the activity was active, as long as no dialog
                // was showing.
                activity.finishPromptShown = false;
            }
        } else {
            FragmentManager fm = activity.getSupportFragmentManager();
            LeaderboardFragment fragment = (LeaderboardFragment) fm.findFragmentByTag("f_lebd_ranking");
            if (fragment != null) {
                // The fragment is looked up when this runs, not when it was posted. If the
                // fragment is absent, nothing happens; otherwise its empty label is hidden before
                // the reload.
                View txtEmpty = fragment.noScoresLabel;
                if (txtEmpty != null) {
                    txtEmpty.setVisibility(View.INVISIBLE);
                }
                fragment.loadLeaderboard();
            }
        }
    }
}
