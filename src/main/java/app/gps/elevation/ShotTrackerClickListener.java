/*
 * Handles clicks on a GpsCourseFragment's details tab and shot tracker button, chosen by mode.
 * Mode 0 slides the data details panel in or out and flips isDefaultEnabled to record the
 * direction. Any other mode first requires GPS, then acts on the static shot tracker stage. From
 * Off it logs a click, resets distances, and either shows the guidelines dialog or starts tracking
 * at once. Between origin and target it finishes the shot or asks for the club's distance, and in
 * any other stage the click does nothing.
 */
package app.gps.elevation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.dialogs.ClubDistanceDialogFragment;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import app.location.LocationHelper;
import app.compat2.ColorResources;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class ShotTrackerClickListener implements View.OnClickListener {
    public final int mode;
    public final GpsCourseFragment owner;

    public ShotTrackerClickListener(GpsCourseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // isDefaultEnabled false means the panel is hidden: this branch shows it with the
                // open icon and a 500 ms slide in from the right, and the else branch plays the
                // matching slide out with the close icon.
                if (!owner.isDefaultEnabled) {
                    ImageView imageView = (ImageView) owner.detailsTab.findViewById(R.id.detailsIcon);
                    Context ctx = owner.context;
                    Object res = ColorResources.lockA;
                    imageView.setImageDrawable(ColorResources.DrawableResolver.getDrawable(ctx, R.drawable.details_open));

                    // The container is made visible before the slide-in starts, so the animation
                    // has a visible view to move.
                    owner.dataDetailsContainer.setVisibility(View.VISIBLE);
                    owner.detailsTab.setVisibility(View.INVISIBLE);

                    Animation anim = AnimationUtils.loadAnimation(owner.context, R.anim.slide_in_right);
                    anim.setDuration(500L);
                    anim.setAnimationListener(new ShowViewAnimationListener(owner));
                    owner.dataDetailsContainer.startAnimation(anim);
                } else {
                    ImageView imageView = (ImageView) owner.detailsTab.findViewById(R.id.detailsIcon);
                    Context ctx = owner.context;
                    Object res = ColorResources.lockA;
                    imageView.setImageDrawable(ColorResources.DrawableResolver.getDrawable(ctx, R.drawable.details_close));

                    Animation anim = AnimationUtils.loadAnimation(owner.context, R.anim.slide_out_right);
                    anim.setDuration(500L);
                    // This branch does not change the container's visibility itself; only the
                    // animation and its HideViewAnimationListener run.
                    anim.setAnimationListener(new HideViewAnimationListener(owner));
                    owner.dataDetailsContainer.startAnimation(anim);
                }
                // The tab ends up invisible on both paths, and the flag flips after the animation
                // has started, so the next click takes the opposite branch.
                owner.detailsTab.setVisibility(View.INVISIBLE);
                owner.isDefaultEnabled = !owner.isDefaultEnabled;
                break;
            }
            default: {
                // When no GPS, ask the user to enable it.
                if (!LocationHelper.isGpsEnabled(owner.getActivity())) {
                    LocationHelper.showGpsDialogFromFragment(owner);
                }
                // Shot tracking initiation
                else {
                    if (GpsCourseFragment.shotTrackerStage == GpsCourseFragment.ShotTrackerStage.Off_ShotTrackerStage) {
                        // This analytics click always reports CourseMap and DuringRound, whatever
                        // isRoundGame is.
                        HashMap clubsEvents = com.google.android.gms.internal.measurement.v_2.c(owner.analyticsTracker);
                        clubsEvents.put("target_ele", AnalyticsTracker.ServiceSection.ShotTracker.name());
                        clubsEvents.put("pgn", AnalyticsTracker.PageName.CourseMap.name());
                        clubsEvents.put("ssc", AnalyticsTracker.SourceScreen.DuringRound.name());

                        AnalyticsTracker.trackClick(clubsEvents);

                        owner.resetDistanceLabels();

                        // show shot tracker guidelines unless the user opted out
                        SharedPreferences prefs = owner.activity.getSharedPreferences("ProPrefs", Context.MODE_PRIVATE);
                        // A missing key reads as true, so the guidelines appear until the
                        // preference is stored as false.
                        boolean showGuidelines = prefs.getBoolean("USER_WANTS_TO_SEE_SHOT_TRACKER_GUIDELINES_PERSISTANCE_KEY", true);

                        if (showGuidelines) {
                            Context ctx = owner.context;
                            String title = ctx.getString(R.string.shot_tracker_guidelines);
                            String text = owner.context.getString(R.string.shot_tracker_guidelines_text);
                            String positiveBtn = owner.context.getString(R.string.got_it);
                            String negativeBtn = owner.context.getString(R.string.dont_show_this_again);

                            // OK clicked
                            DialogInterface.OnClickListener onClickListener = new GpsDialogClickListener(owner, 1);

                            DialogInterface.OnClickListener onClickListener2 = new com.facebook.login.e(1, owner);

                            // The dismiss callback with mode 0 calls loadClubs, so clubs load
                            // whichever button closes the dialog, matching the direct path below.
                            SafeAlertDialogBuilder builder = DialogUtils.createOptionalTitleDialog(ctx, title, text, positiveBtn, negativeBtn, onClickListener, onClickListener2);

                            builder.setOnDismissListener(new DismissCallback(0, owner));
                            builder.show();
                        } else {
                            // With guidelines turned off, the stage is set and handled and the
                            // clubs are loaded, the same steps the dialog path gets from its
                            // positive button and dismiss callback.
                            GpsCourseFragment.shotTrackerStage = GpsCourseFragment.ShotTrackerStage.StartTracking_ShotTrackerStage;
                            owner.handleShotTrackerStage();
                            owner.loadClubs();
                        }
                    } else if (GpsCourseFragment.shotTrackerStage == GpsCourseFragment.ShotTrackerStage.BetweenOriginAndTarget_ShotTrackerStage) {
                        // Only when the shot tracker has an end point
                        if (owner.shotTrackerManager.currentShot != null) {
                            // if it is empty that means no club was selected
                            if (TextUtils.isEmpty(owner.clubSelectedLabel.getText().toString()) || owner.getActivity() == null) {
                                // Ending the shot with distance 0 and an empty club name covers
                                // both a missing club and a detached fragment; the dialog path
                                // below needs the activity for its fragment manager.
                                owner.finishShot(0, "");
                            } else {
                                int distance = 0;
                                try {
                                    // A label that is not a plain integer, such as "123y", throws
                                    // NumberFormatException, which is caught and leaves distance
                                    // at 0, while "123" yields 123.
                                    distance = Integer.parseInt(owner.distanceLabel.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String selectedClubString = owner.clubSelectedLabel.getText().toString();

                                Bundle args = new Bundle();
                                args.putString("SELECT_CLUE", selectedClubString);
                                args.putInt("CURRENT_DISTANCE", distance);

                                // show the dialog to pick the distance for the club you did the shot with
                                ClubDistanceDialogFragment clubDialog = ClubDistanceDialogFragment.ClubDistanceInstanceHolder.INSTANCE;
                                // A single shared ClubDistanceDialogFragment instance is reused,
                                // so each click overwrites its arguments and its listener with
                                // this fragment's ListenerAdapter.
                                clubDialog.setArguments(args);

                                FragmentActivity activity = owner.getActivity();
                                ListenerAdapter listenerAdapter = new ListenerAdapter(owner);
                                FragmentManager fm = activity.getSupportFragmentManager();
                                clubDialog.listener = listenerAdapter;

                                // Showing is skipped when the shared dialog is already added or a
                                // fragment with the tag exists, so repeated taps don't stack
                                // copies; executePendingTransactions runs any queued fragment
                                // transactions before the show transaction is committed.
                                if (!clubDialog.isAdded() && fm.findFragmentByTag("FRAGMENT_CLUB_DISTANCE_TAG") == null) {
                                    fm.executePendingTransactions();
                                    clubDialog.show(fm, "FRAGMENT_CLUB_DISTANCE_TAG");
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
