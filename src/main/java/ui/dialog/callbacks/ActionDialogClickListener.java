/*
 * Dispatches a dialog button press to one of eleven numbered actions plus a default, each casting
 * the stored target to the type it needs, so action and target must be paired correctly at
 * construction or onClick throws ClassCastException. Branches open system settings, reload areas
 * or course details, persist a do-not-show flag, delete a round through the REST interface, return
 * to the stats tab of the main screen, or cancel and finish a logout screen.
 */
package ui.dialog.callbacks;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;
import static android.provider.Settings.ACTION_WIRELESS_SETTINGS;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import androidx.fragment.app.Fragment;

import app.syvevan.SyveVanFragment;
import app.leaderboard.callbacks.ParticipantsFetchCallback;
import app.ui.roundresult.SaveScoresCallback2;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.DeleteRoundCallback;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

import org.json.JSONObject;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Values 0 to 10 pick a named case; any other value runs the default branch, which expects a
     * LogoutActivity.
     */
    public final int action;
    /**
     * Its required type depends on action, for example a SplashActivity.AuthorizeCallback for 0
     * and a WeldaNorDetailActivity for 6.
     */
    public final Object target;

    public ActionDialogClickListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
        switch (action)
        {
            case 0:
                SplashActivity.AuthorizeCallback splashActivity = (SplashActivity.AuthorizeCallback) target;

                // getClass() here makes a null target fail with NullPointerException before
                // goToLogin runs.
                splashActivity.getClass();
                splashActivity.outer.goToLogin();
                break;
            case 1:
                RakSyveVanActivity syveVanActivity = (RakSyveVanActivity) target;
                int finderValue = RakSyveVanActivity.RESULT_NONE;
                syveVanActivity.getClass();

                syveVanActivity.startActivity(new Intent(ACTION_WIRELESS_SETTINGS));
                break;
            case 2:
                SyveVanFragment.AreasCallback areasCallback = (SyveVanFragment.AreasCallback) target;
                SyveVanFragment syveVanFragment = areasCallback.outer;
                // With a connection the areas are reloaded at once; without one the user is sent
                // to wireless settings instead.
                if (RakUtils.isNetworkConnected(syveVanFragment.getContext()))
                {
                    syveVanFragment.loadAreas();
                }
                else
                {
                    syveVanFragment
                            .startActivity(new Intent(ACTION_WIRELESS_SETTINGS));
                }
                break;
            case 3:
                JoinedToLeaderboardActivity a = (JoinedToLeaderboardActivity) target;

                int joinedValue = JoinedToLeaderboardActivity.DEFAULT_INT;
                a.getClass();

                a.startActivity(new Intent(ACTION_WIRELESS_SETTINGS));
                break;
            case 4:
                ParticipantsFetchCallback callback = (ParticipantsFetchCallback) target;
                callback.getClass();

                Intent intent = new Intent(ACTION_WIRELESS_SETTINGS);

                callback.activity.startActivity(intent);
                break;
            case 5:
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                // Mode 0 is Context.MODE_PRIVATE; apply() writes to disk asynchronously, and the
                // dialog is then cancelled rather than dismissed.
                activity.getSharedPreferences("ProPrefs", 0).edit().putBoolean("dontShowAgain18HolesAlert", true).apply();
                dialog.cancel();
                break;
            case 6:
                WeldaNorDetailActivity historyDetailActivity = (WeldaNorDetailActivity) target;
                // Without a loaded round nothing is sent.
                if (historyDetailActivity.golfRound != null)
                {
                    // Only the 18-hole type maps to "18"; every other round type is sent as "9".
                    String scoreType = (GolfRound.getRoundType(historyDetailActivity.golfRound) == Constants.RoundType._18HOLES) ? "18" : "9";
                    String scoreId = historyDetailActivity.golfRound.getRound().getLiveScoreInfo().getScoreID();
                    String requestBody = null;

                    try
                    {
                        JSONObject jsonBody = new JSONObject();
                        jsonBody.put("score_type", scoreType);
                        // The body is a two-space indented object such as {"score_type": "9"}; a
                        // JSONException here leaves requestBody null.
                        requestBody = jsonBody.toString(2);

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // If building the body failed, no request is made and the loading indicator is
                    // never shown.
                    if (requestBody != null)
                    {
                        // Loading is shown before the call is queued; DeleteRoundCallback gets the
                        // activity for both of its parameters and handles the asynchronous result.
                        historyDetailActivity.showLoading(true);
                        DeleteRoundCallback callback1 = new DeleteRoundCallback(historyDetailActivity, historyDetailActivity);
                        historyDetailActivity.restFulInterface.deleteScore(scoreId, requestBody).enqueue(callback1);
                    }
                }

                break;
            case 7:
                SaveScoresCallback2 creator = (SaveScoresCallback2) target;
                creator.getClass();

                // Opens the main activity with "navItemId" set so it shows the stats item of the
                // bottom navigation.
                Intent dashBoardIntent = (new Intent(creator.roundResult, RakMainActivity.class))
                        .putExtra("navItemId", R.id.bottom_nav_stats)
                        .setFlags(603979776);

                creator.roundResult.startActivity(dashBoardIntent);
                // The transition override must come right after startActivity to apply to that
                // launch.
                creator.roundResult.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 8:
                RakZenraViaActivity tmp4 = (RakZenraViaActivity) target;

                int setupValue = RakZenraViaActivity.NO_REQUEST;
                // Retries the course-details fetch.
                tmp4.fetchCourseDetails();
                break;
            case 9:
                Activity hostActivity = (Activity) target;

                Double ignored = RakUtils.PI_APPROX;

                // A "package" URI with this app's own package name targets its application-details
                // settings screen.
                Uri uri = Uri.fromParts("package", hostActivity.getPackageName(), null);
                // Request code 11000 lets the host's onActivityResult recognise the return from
                // that screen.
                hostActivity.startActivityForResult((new Intent(ACTION_APPLICATION_DETAILS_SETTINGS, uri)), 11000);
                break;

            case 10:
                Fragment f = (Fragment) target;
                int requestCode = 2000;
                // Started from the fragment so that the result for code 2000 is delivered to the
                // fragment's onActivityResult.
                f.startActivityForResult(new Intent(ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                break;

            default:
                // Every unmatched action lands here; the target must be a LogoutActivity, which
                // reports RESULT_CANCELED to its caller and closes.
                LogoutActivity logoutActivity = (LogoutActivity) target;

                int logoutValue = LogoutActivity.RESULT_CANCELED;
                logoutActivity.setResult(Activity.RESULT_CANCELED);
                logoutActivity.finish();
                break;
        }
    }
}
