/*
 * Handles buttons on dialogs that need no target object: codes 0 to 11 only close the dialog, some
 * through cancel(), which also fires the dialog's cancel listener, and some through dismiss(),
 * which does not. Any other code starts a LogoutTask. LoginResponseCallback uses code 0 for the
 * button of its connection-problem dialog.
 */
package ui.dialog.callbacks;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.auth.task.LogoutTask;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Fixed at construction; whether a code cancels or dismisses matters only to dialogs that have
     * a cancel listener.
     */
    public final int action;

    public ActivityDialogClickListener(int action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch (action)
        {
            case 0:
                // cancel() invokes any OnCancelListener before dismissing, so an owner listening
                // for cancellation is notified.
                dialogInterface.cancel();
                break;
            case 1:
                int tmp = ClubDetailActivity.DEFAULT_INDEX;
                // dismiss() closes without notifying a cancel listener.
                dialogInterface.dismiss();
                break;
            case 2:
                tmp = ClubDetailActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                break;
            case 3:
                int value = LeaderboardGalleryActivity.startIndex;
                dialogInterface.cancel();
                break;
            case 4:
                value = EventDetailActivity.defaultFlag;
                dialogInterface.cancel();
                break;
            case 5:
                value = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                dialogInterface.cancel();
                break;
            case 6:
                value = RakRoundResult.ZERO;
                dialogInterface.cancel();
                break;
            case 7:
                value = RakZenraViaActivity.NO_REQUEST;
                dialogInterface.cancel();
                break;
            case 8:
                value = RakPrileNiaActivity.currentHole;
                dialogInterface.dismiss();
                break;
            case 9:
                dialogInterface.cancel();
                break;
            case 10:
                dialogInterface.dismiss();
                break;
            case 11:
                dialogInterface.cancel();
                break;
            default:
                // Codes outside 0 to 11 log out: LogoutTask runs on AsyncTask's shared thread pool
                // rather than the default serial executor, and this branch does not close the
                // dialog itself.
                value = LogoutActivity.RESULT_CANCELED;
                (new LogoutTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
        }
    }
}
