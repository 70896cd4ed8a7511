/*
 * Takes the course information reply for the rak set and tee selection screen and decides whether
 * tee selection can go on. A successful reply with a body resets the current hole to 0 and stores
 * the course GPS data in both the activity and the shared session. It then shows either tee
 * selection or a course-not-mapped dialog. The activity's progress bar is hidden on every path,
 * including transport failures.
 */
package app.syvevan;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.api.RetryingCallback;
import app.common.AppSession;
import app.common.CourseDataHolder;

import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSetAndTeeSelectionActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class CourseInfoCallback extends RetryingCallback<CourseInfoResponse> {

    public final RakSetAndTeeSelectionActivity activity;

    /**
     * The first activity is kept for all screen updates. The second is only handed to
     * RetryingCallback as its context.
     */
    public CourseInfoCallback(RakSetAndTeeSelectionActivity rakSetAndTeeSelectionActivity, RakSetAndTeeSelectionActivity context) {
        super(context);
        this.activity = rakSetAndTeeSelectionActivity;
    }

    @Override
    public final void onErrorResponse(@NotNull Response<CourseInfoResponse> response) {
        // An unsuccessful status or an empty body skips all course handling and only hides the
        // spinner below.
        if (response.isSuccessful() && response.body() != null) {
            // The hole index goes back to 0 before the new course data is stored, so readers of
            // the holder start at the first hole.
            CourseDataHolder.getInstance().currentHole = 0;
            CourseGPSInfoData courseGPSInfoData = response.body().getCourseGPSInfo();
            activity.courseData.courseGPSInfo = courseGPSInfoData;
            // The activity and the app session both receive the reply's GPS info.
            AppSession.getInstance().courseGPSInfo = response.body().getCourseGPSInfo();
            // Only the first hole is checked. A course whose first hole has no locations is
            // treated as unmapped. An empty hole list is treated as unmapped too.
            if (courseGPSInfoData.getHoleInfoList().isEmpty() || ((HoleInfo) courseGPSInfoData.getHoleInfoList().get(0)).getLocations() == null || ((HoleInfo) courseGPSInfoData.getHoleInfoList().get(0)).getLocations().size() == 0) {
                // This course is not yet mapped. So showing error.
                RakUtils.showCourseNotMappedDialog(activity);
            } else {
                activity.showTeeSelection();
                activity.analytics.trackSelectTee();
            }

        }
        // This also runs for unsuccessful replies and empty bodies, so the spinner never stays
        // visible after a reply.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(@NotNull Call<CourseInfoResponse> call, @NotNull Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
