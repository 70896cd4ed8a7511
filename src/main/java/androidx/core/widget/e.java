/*
 * Runnable group with one body per kind; each body casts target to the screen it serves and acts
 * on that screen's public fields or methods. Kinds 15, 16, 17 and 18 have their own branches, and
 * every other kind reaches the default branch, which expects a ClubChoiceDialogFragment. Nothing
 * is shared between the bodies, and the thread each runs on depends on how the screen posts it.
 */
package androidx.core.widget;

import android.view.View;

import app.dialogs.ClubChoiceDialogFragment;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;

/**
 * Runnable group; kind picks the body and target is the captured screen.
 */
public final class e implements Runnable {
    public final int kind;
    public final Object target;

    public e(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                // Posted once the bottom navigation is set up: the tab asked for by the intent,
                // home by default, is selected.
                RakMainActivity activity = (RakMainActivity) target;
                // The id is read when the task runs, not when it is posted, so a value set in
                // between is the one selected.
                activity.bottomNav.setSelectedItemId(activity.selectedNavItemId);
                return;
            }
            case 16: {
                // Posted while the go-to-hole panel slides in: the flange button that opens it is
                // hidden, as PrileNiaSaveTask mode 1 does on the score screen.
                RakGPSHoleActivity activity = (RakGPSHoleActivity) target;
                // INVISIBLE keeps the button's space in the layout, so hiding it does not shift
                // the views around it.
                activity.flangeButton.setVisibility(View.INVISIBLE);
                return;
            }
            case 17: {
                // The tapped order changed: "unset" is no longer selected and the OK and Clear
                // buttons follow the new order.
                RakOrderSettingActivity activity = (RakOrderSettingActivity) target;
                // The flag is cleared first, so the button update that follows runs with it
                // already off.
                activity.setUnsetSelected(false);
                activity.updateButtonStates();
                return;
            }
            case 18: {
                // Run on its own thread after a hole change: scores not yet uploaded are sent and
                // the scores are saved in the database.
                RakPrileNiaActivity activity = (RakPrileNiaActivity) target;
                // The upload is tried before the local save, and both use the activity's round as
                // it is when the task runs.
                activity.golfRound.uploadScoresThatHaveNOTBeenUploadedYet(activity);
                activity.saveScoresToDatabase();
                return;
            }
            default: {
                // Kind 20: 200 ms after a club was picked (or the picker closed), the club picker
                // closes.
                ((ClubChoiceDialogFragment) target).dismissAllowingStateLoss();
                return;
            }
        }
    }
}
