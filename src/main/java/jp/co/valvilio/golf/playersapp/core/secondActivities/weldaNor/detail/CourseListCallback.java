/*
 * Handles the reply to a course list request made from the round detail screen. A successful reply
 * with a true status and a present first facility replaces the round's greens and courses with
 * that facility's lists. It keeps the previously selected green by matching green ids, then opens
 * RakZenraViaActivity in edit mode. Other outcomes show a dialog or nothing, and the paths that
 * report a failure also clear the activity's isCourseRequested flag. Loading is hidden first on
 * every path, including onFailure.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import android.content.Intent;
import android.support.v4.media.a_2;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Objects;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseListResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity field is the screen that is updated and navigated from, while the context argument
 * is only handed to the superclass.
 */
public final class CourseListCallback extends RetryingCallback<CourseListResponse> {

    public final WeldaNorDetailActivity activity;

    public CourseListCallback(final WeldaNorDetailActivity activity, final WeldaNorDetailActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Response<CourseListResponse> response) {
        // Loading is hidden before any branch is taken, so it is cleared whatever the reply holds.
        this.activity.showLoading(false);

        if (response.isSuccessful()) {
            final CourseListResponse facilityResponse = response.body();
            if (facilityResponse != null) {
                if (facilityResponse.getStatus()) {
                    // update greens with new one
                    if (!facilityResponse.getFacilityList().isEmpty() && facilityResponse.getFacilityList().get(0) != null) {
                        // The greens are copied into a new ArrayList, and the round and the
                        // matching loop below both use that copy.
                        final ArrayList<Green> newGreens = new ArrayList<>(facilityResponse.getFacilityList().get(0).getGreensList());
                        activity.golfRound.getRound().getZenraVia().getFacilityInfo().setGreensList(newGreens);
                        // update courses and tee with the new
                        a_2.k(activity.golfRound).setCoursesList(facilityResponse.getFacilityList().get(0).getCoursesList());

                        // The old selection is read after the greens are replaced, and its id is
                        // matched against the new list so the round points at the fresh Green
                        // object. If no id matches, or either side is null, the old object stays
                        // selected. With duplicate ids, the first match wins because the loop
                        // breaks on it.
                        final Green oldGreen = activity.golfRound.getRound().getZenraVia().getSelectedGreen();
                        got_green_list:
                        for (final Green g : newGreens) {
                            if (g != null && oldGreen != null && Objects.equals(g.getGreenId(), oldGreen.getGreenId())) {
                                activity.golfRound.getRound().getZenraVia().setSelectedGreen(g);
                                break got_green_list;
                            }
                        }

                        // Both edit mode extras are set to true, and the activity's leaderboard
                        // check is passed along as a third extra.
                        final Intent intent = new Intent(activity, RakZenraViaActivity.class);
                        intent.putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", true);
                        intent.putExtra("isEditMode", true);
                        intent.putExtra("extraWeldaNorLeaderBoard", activity.hasLeaderboard());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                    } else {
                        // An empty facility list or a null first entry shows the same not-found
                        // dialog as a false status, but the flag is left as it is.
                        DialogUtils.createOkMessageDialog(activity, R.string.facility_not_found).show();
                    }
                } else {
                    DialogUtils.createOkMessageDialog(activity, R.string.facility_not_found).show();
                    this.activity.isCourseRequested = false;
                }
            } else {
                // A null body on a successful reply shows no dialog; only the flag is cleared.
                this.activity.isCourseRequested = false;
            }
        } else {
                // This branch runs for a non-successful response; the error body is
                // parsed for a message and any failure is only logged.
                try {
                    final ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        final JSONObject errorObj = new JSONObject(errorBody.string());
                        DialogUtils.createAppTitledDialog(activity, errorObj.getString("message")).show();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // This path, the false-status and null-body paths and onFailure reset
                // isCourseRequested.
                this.activity.isCourseRequested = false;
        }
    }

    @Override
    public final void onFailure(final Call<CourseListResponse> call, final Throwable t) {
        this.activity.showLoading(false);

        // A transport failure gets a fixed connection message rather than any text from the
        // server.
        DialogUtils.createOkMessageDialog(this.activity, R.string.connection_problem_msg).show();
        this.activity.isCourseRequested = false;
    }

}
