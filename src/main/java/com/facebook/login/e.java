/*
 * A dialog button listener whose kind chooses one of four actions, each casting target to its own
 * screen. The actions are: turn off the shot tracker guidelines and start tracking, delete a photo
 * score card, finish score input, or decline the rate-the-app prompt. Kinds other than 1, 6 and 10
 * all take the rate-dialog branch, so target must be a FragmentActivity there. The which argument
 * is never read.
 */
package com.facebook.login;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.location.AppPreferences;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

/**
 * Dialog button listener group; kind picks the body and target is the captured screen.
 */
public final class e implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public e(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // "Don't show this again" on the shot tracker guidelines: the choice is stored
                // where the tracker button reads it, then tracking starts as with OK.
                GpsCourseFragment owner = (GpsCourseFragment) target;
                // apply writes to disk asynchronously, but the in-memory preferences hold false at
                // once, so a read right afterwards already sees the choice.
                owner.activity.getSharedPreferences("ProPrefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("USER_WANTS_TO_SEE_SHOT_TRACKER_GUIDELINES_PERSISTANCE_KEY", false).apply();
                // The stage is a static field shared by every GpsCourseFragment, and it is set
                // before handleShotTrackerStage is called.
                GpsCourseFragment.shotTrackerStage = GpsCourseFragment.ShotTrackerStage.StartTracking_ShotTrackerStage;
                owner.handleShotTrackerStage();
                return;
            }
            case 6: {
                // The delete of the photo score card was confirmed: it is removed from the
                // database, and the screen closes once that is done.
                final RakPhotoPreviewActivity activity = (RakPhotoPreviewActivity) target;
                // The listener drives the screen. onStartQuery shows the progress view, and
                // onFinishQuery hides it and closes the screen. The Long result is not read.
                RakDBRepository.getInstance(activity).deletePhotoScore(activity.photoScore, new RakDBRepository.OnQueryListener<Long>() {
                    @Override
                    public void onStartQuery() {
                        activity.setProgressVisible(true);
                    }

                    @Override
                    public void onFinishQuery(Long result) {
                        activity.setProgressVisible(false);
                        activity.finish();
                        // Called right after finish, so the closing screen uses these slide
                        // animations instead of the default transition.
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });
                return;
            }
            case 10: {
                // Every score is entered and the user chose to finish input: the round is saved
                // (outside hole-by-hole editing) and the result screen opens.
                RakPrileNiaActivity activity = (RakPrileNiaActivity) target;
                // In hole-by-hole edit mode the round is not synced from here. The result screen
                // opens in both cases.
                if (!activity.isHoleByHoleEditMode()) {
                    activity.syncRoundInBackground();
                }
                activity.openRoundResult();
                return;
            }
            default: {
                // Kind 12: "later" on the rate-the-app dialog, handled like cancelling it.
                FragmentActivity activity = (FragmentActivity) target;
                // The stored flag is turned off before the dialog is closed, so the prompt is not
                // offered again.
                AppPreferences.getInstance(activity).setShowRateDialog(false);
                dialog.dismiss();
                return;
            }
        }
    }
}
