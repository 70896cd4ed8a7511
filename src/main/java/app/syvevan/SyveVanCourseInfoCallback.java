/*
 * Uses two RetryingCallback hooks. onErrorResponse checks the response itself and acts only on a
 * successful one with a body, and onFailure covers calls that got no response. The first
 * constructor argument is kept for the dialog, the intent and the loading state.
 */
package app.syvevan;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import app.api.RetryingCallback;
import app.common.AppSession;
import app.common.CourseDataHolder;

import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSetAndTeeSelectionActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the course GPS response of the course finder, for a facility whose nines were resolved
 * there: the data goes to the shared course data holder and tee selection opens (mode 2). The
 * loading state of the current step is hidden on every outcome.
 */
public final class SyveVanCourseInfoCallback extends RetryingCallback<CourseInfoResponse> {

    public final RakSyveVanActivity activity;

    public SyveVanCourseInfoCallback(RakSyveVanActivity rakSyveVanActivity, RakSyveVanActivity context) {
        super(context);
        this.activity = rakSyveVanActivity;
    }

    @Override
    public final void onErrorResponse(@NotNull Response<CourseInfoResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            CourseDataHolder courseData = CourseDataHolder.getInstance();
            // The hole index starts over at 0 for every course loaded here.
            courseData.currentHole = 0;
            CourseGPSInfoData courseGPSInfoData = response.body().getCourseGPSInfo();
            courseData.courseGPSInfo = courseGPSInfoData;
            // The same GPS data object goes into both holders, so a change made through one is
            // seen through the other.
            AppSession.getInstance().courseGPSInfo = courseGPSInfoData;
            // As in tee selection, a course whose first hole has no locations is not mapped.
            if (((HoleInfo) courseGPSInfoData.getHoleInfoList().get(0)).getLocations() == null || ((HoleInfo) courseGPSInfoData.getHoleInfoList().get(0)).getLocations().size() == 0) {
                // A first hole whose location list is null or empty shows the dialog, and no
                // activity starts. An empty hole list makes get(0) throw before either branch
                // runs.
                RakUtils.showCourseNotMappedDialog(activity);
            } else {
                // Tee selection reads the facility and the course data from the shared instances.
                Intent intent = new Intent(activity, RakSetAndTeeSelectionActivity.class);
                intent.putExtra("Mode", 2);
                activity.startActivity(intent);
            }
        }
        // Runs for every response, including unsuccessful ones and ones without a body, so the
        // loading state is hidden even when nothing else happens.
        activity.currentFragment.showLoading(false);
    }

    @Override
    public final void onFailure(@NotNull Call<CourseInfoResponse> call, @NotNull Throwable t) {
        // A failed call leaves the shared course data as it was and only hides the loading state.
        activity.currentFragment.showLoading(false);
    }
}
