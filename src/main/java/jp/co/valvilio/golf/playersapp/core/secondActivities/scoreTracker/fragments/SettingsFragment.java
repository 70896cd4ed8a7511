/*
 * Builds the in-round settings panel and wires each row to its host activity. The leaderboard and
 * round rows open other screens for a result, while the members, discard and end-round rows
 * delegate to the activity. The save row uploads the round and refreshes a cache, and a switch
 * turns GPS on or off. Which rows show depends on the round's mode. The GPS switch is kept in step
 * with the activity's gpsEnabled flag on creation and on every resume, and its handler ignores
 * toggles that already match that flag.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.apiflow.RoundDataBuilder;
import app.drasator.UpdateCacheAfterSaveCoroutine;
import app.prilenia.callbacks.PrileNiaResultConsumer;
import common.SettingsCallback;
import app.dialogs.DialogUtils;

import io.reactivex.Single;

import app.fragment.BaseFragment2;

import coroutines.CoroutineLauncher;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.model.session.RoundSession;

import bundle.RoundBundle;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Every click handler here casts the attached context to RakPrileNiaActivity, so this fragment
 * only works when hosted by that activity.
 */
public class SettingsFragment extends BaseFragment2 {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onAttach and read by every click handler; it stays null until the fragment is
     * attached.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Null until onCreateView inflates the layout, which is why syncGpsSwitch checks it first.
     */
    public Switch gpsSwitch;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_settings, container, false);

        final View leaderboardView = v.findViewById(R.id.leaderboardContainer);
        final View roundView = v.findViewById(R.id.roundContainer);
        final View memberView = v.findViewById(R.id.memberContainer);
        final View saveView = v.findViewById(R.id.saveContainer);
        final View discardView = v.findViewById(R.id.discardContainer);
        final View gpsView = v.findViewById(R.id.gpsContainer);


        final View endRoundView = v.findViewById(R.id.endRoundContainer);
        gpsSwitch = v.findViewById(R.id.gpsSwitch);

        // Past-score rounds hide the GPS, leaderboard, members and save rows; other modes hide
        // only the leaderboard row unless the mode is LEADERBOARD. The round, discard and
        // end-round rows are shown in every mode.
        if(golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE){
            gpsView.setVisibility(View.GONE);
            leaderboardView.setVisibility(View.GONE);
            memberView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
        }else if(golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD){
            leaderboardView.setVisibility(View.GONE);
        }else{
            leaderboardView.setVisibility(View.VISIBLE);
        }
        // Open the leaderboard settings page
        leaderboardView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                // settingsVisible is set before each settings screen is launched, here and in the
                // round row.
                activity.settingsVisible = true;
                Intent intent = new Intent(activity, EventDetailActivity.class);
                // Editing is offered only in leaderboard mode and only when the leaderboard
                // owner's user id equals the id in the activity's userInfo.
                intent.putExtra("editModeActive", GolfRound.isLeaderboardMode() && activity.golfRound.getLeaderboardInfo().getOwnerInfo().getUserId().equals(activity.userInfo.getUserId()));
                intent.putExtra("allowAdvancingToTheNextScreen", false);
                // The request codes separate results in the activity: 5000 for the leaderboard,
                // 3000 for the round and 4000 for members.
                activity.startActivityForResult(intent, 5000);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Open the round settings page
        roundView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                activity.settingsVisible = true;
                Intent intent = new Intent(activity, RakZenraViaActivity.class);
                // The mode is sent as its ordinal, so the receiving screen must map it back using
                // the same enum order.
                intent.putExtra("gameType", activity.golfRound.getGolfRoundMode().ordinal());
                intent.putExtra("allowAdvancingToTheNextScreen", false);
                intent.putExtra("guestMode", activity.guestMode2);
                intent.putExtra("isEditMode", true);
                activity.startActivityForResult(intent, 3000);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        memberView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                activity.openMemberSettings(4000, false);
            }
        });
        saveView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                // In hole-by-hole edit mode, or when the shared round is blank, the tap does
                // nothing.
                if (!RakPrileNiaActivity.isHoleByHoleEditMode() && !GolfRound.isInstanceBlank()) {
                    // Upload the round; the subscription is tracked by the activity
                    Single uploadTask = activity.buildRoundUploadTask();
                    PrileNiaResultConsumer resultConsumer = new PrileNiaResultConsumer(activity, 0);
                    // With this handler an upload error goes to RxJava's global error handler
                    // rather than to a local callback.
                    Consumer<Throwable> errorHandler = Functions.ON_ERROR_MISSING;
                    ConsumerSingleObserver uploadListener = new ConsumerSingleObserver<>(resultConsumer, errorHandler);
                    uploadTask.subscribe(uploadListener);
                    // Adding the observer to the activity's disposables lets it be disposed along
                    // with them.
                    activity.disposables.add(uploadListener);

                    // The round data is built separately from the upload task to feed the cache
                    // update.
                    RoundBundle roundBundleToUpload = RoundDataBuilder.buildRoundData(activity, GolfRound.sharedInstance());
                    RoundSession session = roundBundleToUpload != null ? roundBundleToUpload.getSession() : null;
                    String sessionID = session != null ? session.getRoundId() : null;
                    // The cache update runs only when the bundle, its session and the round id are
                    // all present.
                    if (sessionID != null) {
                        // The coroutine is launched on the activity's lifecycle scope, so its
                        // lifetime is bound to the activity.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new UpdateCacheAfterSaveCoroutine(roundBundleToUpload, activity, null), 3);
                    }
                }
            }
        });

        discardView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                if (RakUtils.isActivityActive(context)) {
                    // Only the confirm button has an action, which passes the dialog to
                    // verifyConnection; cancel has a null listener.
                    DialogUtils.createOptionalTitleDialog(context, null,
                            context.getString(R.string.discard_and_exit_text), context.getString(R.string.got_it), context.getString(R.string.cancel),
                            (d, i) -> {
                                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                                activity.verifyConnection(d);
                            }, null).show();

                }
            }
        });
        endRoundView.setOnClickListener(new SettingsCallback() {
            @Override
            public void onClicked() {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                activity.checkMissingScores();
            }
        });

        // Syncing before the listener is set keeps the first setChecked from reaching onToggled.
        syncGpsSwitch();
        gpsSwitch.setOnCheckedChangeListener(new SettingsCallback() {
            @Override
            public void onToggled(boolean checked) {
                final RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                // Toggles equal to gpsEnabled are ignored, which also makes the sync in onResume,
                // after the listener exists, a no-op.
                if (activity.gpsEnabled != checked) {
                    if (!RakUtils.hasAnyLocationPermission(activity)) {
                        // Without location permission, the new state is stored and marked pending,
                        // and request code 2 asks for permission; updateGpsSettings is not called
                        // on this path.
                        activity.gpsEnabled = checked;
                        activity.pendingPermissionAction = RakPrileNiaActivity.PendingPermissionAction.GPS_ON_AND_OFF;
                        activity.requestPermissions(RakUtils.locationPermissions, 2);
                    } else {
                        activity.updateGpsSettings(checked, true);
                    }
                }
            }
        });

        return v;
    }

    // Re-syncs the GPS switch with the activity's state on this lifecycle callback
    @Override
    public void onResume() {
        super.onResume();
        syncGpsSwitch();
    }

    /**
     * Sets the switch from the activity's gpsEnabled, and does nothing before the view is created.
     */
    public void syncGpsSwitch() {
        if (gpsSwitch != null) {
            gpsSwitch.setChecked(((RakPrileNiaActivity) context).gpsEnabled);
        }
    }

}
