/*
 * Rx consumer for two kinds of result on RakPrileNiaActivity, picked by mode. Mode 0 takes the
 * round's database ID after a save. It stores the ID on the round, in the database and in the
 * preferences, marks a pending round for the user, and syncs if the round is in LEADERBOARD mode.
 * Then it clears the GolfRound instance and opens the main activity. Any other mode takes course
 * info. It merges or sets the hole info, replaces the teeboxes, selects the chosen teebox again by
 * tee number, and then refreshes the hole adapter and header.
 */
package app.prilenia.callbacks;

import android.content.Intent;
import android.widget.Toast;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;

public final class PrileNiaResultConsumer implements io.reactivex.functions.Consumer {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaResultConsumer(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        if (mode == 0) {
            Long roundId = (Long) value;
            // One ID is written to the round, the database row and the current-round preference,
            // so all three refer to the same saved round.
            activity.golfRound.setRoundIdOnDB(roundId);
            activity.database.updateRound(activity.golfRound);
            activity.roundPrefs.setPendingRound(activity.userInfo.getUserId(), true);
            activity.roundPrefs.setCurrentRoundId(roundId);
            GolfRound round = activity.golfRound;
            if (round.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                timber.log.Timber.tag("[e]").i("PrileNia saveAndExitRound for leaderboard isGuest:%b", activity.guestMode2);
                activity.syncRoundInBackground();
            }
            Toast.makeText(activity, activity.getString(R.string.round_saved), Toast.LENGTH_SHORT).show();
            // After this call the method uses only the activity, not the round.
            GolfRound.setInstance(null);
            Intent intent = RakMainActivity.createIntent(activity, 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            CourseInfoResponse courseInfoResponse = (CourseInfoResponse) value;
            // A non-null, non-empty hole list is updated through setUpdateCourseInfo. A null or
            // empty list is replaced outright.
            if (activity.golfRound.getHoleInfoList() != null && activity.golfRound.getHoleInfoList().size() != 0) {
                activity.golfRound.setUpdateCourseInfo(courseInfoResponse.getCourseGPSInfo().getHoleInfoList());
            } else {
                activity.golfRound.setHoleInfoList(courseInfoResponse.getCourseGPSInfo().getHoleInfoList());
            }
            if (activity.golfRound.getRound().getCourseInfo() != null) {
                // Teeboxes are replaced only when course info exists. The selected teebox is then
                // found again in the new list by its tee number.
                activity.golfRound.getRound().getCourseInfo().setTeeboxes(courseInfoResponse.getCourseGPSInfo().getCourse().getTeeboxes());
                if (activity.golfRound.getRound().getCourseInfo().getTeeboxes() != null &&
                        activity.golfRound.getRound().getCourseInfo().getSelectedTeebox() != null) {
                    Teebox newInstanceSelectedTeePlayer = activity.golfRound.getRound().getCourseInfo()
                            .getTeeboxByTeeNumber(
                                    activity.golfRound.getRound().getCourseInfo().getSelectedTeebox().getTeeNumber());
                    // If no new teebox has that tee number, the earlier selection is kept.
                    if (newInstanceSelectedTeePlayer != null) {
                        activity.golfRound.getRound().getCourseInfo().setSelectedTeebox(newInstanceSelectedTeePlayer);
                        // Only the player at index 0 gets the new teebox, so get(0) needs at least
                        // one player in the list.
                        activity.golfRound.getPlayers().get(0).setTeebox(newInstanceSelectedTeePlayer);
                    }
                }
            }
            activity.refreshHoleAdapter();
            activity.updateHoleHeader();
        }
    }
}
