/*
 * Carries out the action chosen for a dialog button by action code, with target cast to the screen
 * or callback that code expects. The branches open the store listing, wireless or location
 * settings, hide a progress view, press a result screen's finish button, leave a club-setting
 * screen, or move a score-entry screen to the first hole still missing a score; unmatched codes
 * open location settings from an Activity.
 */
package ui.dialog.callbacks;

import static android.content.Intent.ACTION_VIEW;
import static android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;
import static android.provider.Settings.ACTION_WIRELESS_SETTINGS;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSetAndTeeSelectionActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class CapturedActionClickListener implements DialogInterface.OnClickListener
{
    public final int action;
    /**
     * Its type is fixed by action: the cast in the matching case throws ClassCastException if the
     * two do not agree.
     */
    public final Object target;

    public CapturedActionClickListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (action)
        {
            case 0:
                SplashActivity.AuthorizeCallback splashActivity = (SplashActivity.AuthorizeCallback) target;

                splashActivity.getClass();
                splashActivity.outer.goToLogin();

                break;
            case 1:
                RakMainActivity mainActivity = (RakMainActivity) target;
                boolean openHomeNav = RakMainActivity.openHomeNav;
                mainActivity.getClass();

                String appPackageName = "com.example.golfplayers";

                // Builds the public store page URL for the fixed package id given above.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                Intent goToMarket = new Intent(ACTION_VIEW, uri);

                // Pinning the package opens the Play Store app rather than a browser; without it
                // installed, the page opens in any app that handles the link.
                goToMarket.setPackage("com.android.vending");
                try
                {
                    mainActivity.startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    // Clearing the package lets the system pick any app that handles the web link.
                    goToMarket.setPackage(null);
                    mainActivity.startActivity(goToMarket);
                }
                break;

            case 2:
                RakSyveVanActivity syveVanActivity = (RakSyveVanActivity) target;

                int finderValue = RakSyveVanActivity.RESULT_NONE;
                syveVanActivity.getClass();

                syveVanActivity.startActivity(new Intent(ACTION_WIRELESS_SETTINGS));
                break;

            case 3:
                RakSetAndTeeSelectionActivity tmp2 = (RakSetAndTeeSelectionActivity) target;

                int mode = RakSetAndTeeSelectionActivity.DEFAULT_MODE;
                tmp2.getClass();

                tmp2.startActivity(new Intent(ACTION_WIRELESS_SETTINGS));
                break;

            case 4:
                GpsCourseFragment courseFragment = (GpsCourseFragment) target;
                Location ignored = GpsCourseFragment.currentLocation;
                courseFragment.getClass();

                // Code 1000 lets the fragment's onActivityResult recognise the return from
                // location settings.
                int GPS_ACTIVATE_REQUEST = 1000;
                courseFragment.startActivityForResult(new Intent(ACTION_LOCATION_SOURCE_SETTINGS),
                        GPS_ACTIVATE_REQUEST);
                // The fragment's gpsDialog reference is cleared once settings have been launched.
                courseFragment.gpsDialog = null;
                break;

            case 5:
                RakPhotoPreviewActivity tmp3 = (RakPhotoPreviewActivity) target;

                int previewValue = RakPhotoPreviewActivity.DEFAULT_CODE;
                tmp3.setProgressVisible(false);
                dialog.cancel();
                break;

            // Runs the finish button's own click listener, as a tap on it would.
            case 6:
                ((RakRoundResult) target).finishButton.performClick();
                break;

            case 7:
                // Delegates to a static helper of GolfClubSettingActivity, passing the target as
                // its screen.
                GolfClubSettingActivity.returnToPreviousScreenAlt((GolfClubSettingActivity) target);
                break;
            case 8:
                RakPrileNiaActivity prileNiaActivity = (RakPrileNiaActivity) target;

                // -1 marks that no entry was chosen; it survives when emptyScores is null or
                // empty.
                int tmpVal = -1;

                if (prileNiaActivity.emptyScores != null)
                {
                    for (int i = 0; i < prileNiaActivity.emptyScores.size(); i++)
                    {
                        // Takes the first entry whose value plus one is at or after the starting
                        // hole, parsed afresh each pass with Integer.parseInt, which throws
                        // NumberFormatException on a non-numeric value. With starting hole "10"
                        // and emptyScores [2, 11, 14]: 3 < 10, then 12 >= 10, so 11 is chosen.
                        if (prileNiaActivity.emptyScores.get(i) + 1 >= Integer.parseInt(prileNiaActivity.golfRound.getRound().getZenraVia().getStartingHole()))
                        {
                            tmpVal = prileNiaActivity.emptyScores.get(i);
                            break;
                        }
                    }
                }


                // When nothing lies at or after the starting hole, wrap to the first entry: with
                // starting hole "10" and [2, 4], 2 is chosen.
                if (tmpVal == -1 && prileNiaActivity.emptyScores != null  && prileNiaActivity.emptyScores.size() > 0)
                {
                    tmpVal = prileNiaActivity.emptyScores.get(0);

                }

                // Values at or past the adapter's hole count are shifted back by 9: with holeCount
                // 9, 11 becomes 2; with 18, 11 stays 11; a null adapter never shifts.
                int multiple18hole =
                        prileNiaActivity.holeAdapter != null && tmpVal >= prileNiaActivity.holeAdapter.holeCount ? -9 : 0;

                prileNiaActivity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
                prileNiaActivity.goToHole(tmpVal + multiple18hole, true);
                prileNiaActivity.missingScoresShown = false;
                break;
            default:
                Activity a = (Activity) target;
                // Any unmatched code expects an Activity and requests location settings with code
                // 2000, the same code ActionDialogClickListener uses for its fragment case.
                a.startActivityForResult(new Intent(ACTION_LOCATION_SOURCE_SETTINGS), 2000);
                break;
        }
    }
}
