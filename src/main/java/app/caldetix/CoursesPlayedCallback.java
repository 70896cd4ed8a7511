/*
 * Handles the reply to a request for the courses the user has played. On a successful body with
 * status true, it keeps only the courses whose names match a photo score that the summary activity
 * already holds, and stores them as the activity's facilities. It then wires those facilities into
 * the activity's search field through an adapter, a click listener and a dismiss listener. An
 * error response shows the JSON body's "message" in a dialog, and a transport failure only hides
 * the progress indicator.
 */
package app.caldetix;

import android.content.Context;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import app.ui.adapter.CourseItemAdapter;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoSummaryActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class CoursesPlayedCallback extends RetryingCallback<CoursesPlayedWithYearsResponse> {

    public final RakPhotoSummaryActivity activity;

    public CoursesPlayedCallback(RakPhotoSummaryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Response<CoursesPlayedWithYearsResponse> response) {
        int mask = RakPhotoSummaryActivity.NO_VALUE;
        final RakPhotoSummaryActivity activityRef = activity;
        // The progress indicator is hidden before any branch, so it goes away even for a body with
        // status false or an error body that cannot be parsed.
        activityRef.showProgress(false);
        if (response.isSuccessful()) {
            CoursesPlayedWithYearsResponse body = response.body();
            if (body != null && body.isStatus()) {
                CoursesPlayedAndYears coursesAndYears = body.getData();

                // A fresh list replaces the earlier one, so a repeated response does not pile
                // courses onto those from a previous call.
                activity.facilities = new ArrayList<FacilityInfo>();

                // Keep only the courses that appear in the user's photo scores.
                for (FacilityInfo facility : coursesAndYears.getCourses()) {
                    boolean match = false;
                    for (PhotoScore partakenFacility : activity.photoScores) {
                        String courseName = facility.getName();
                        String photoCourseName = partakenFacility.getCourseName();
                        // The comparison ignores case only, so "Green Hills" matches "green
                        // hills". The break stops at the first match, so a course is added once
                        // even when several photos share its name.
                        if (courseName.equalsIgnoreCase(photoCourseName)) {
                            match = true;
                            break;
                        }
                    }

                    if (match) {
                        activity.facilities.add(facility);
                    }
                }

                // The adapter is built over the filtered list, so the search field suggests only
                // courses that have photos.
                CourseItemAdapter adapter = new CourseItemAdapter(activity, activity.facilities);
                activity.searchEditText.setAdapter(adapter);

                activity.searchEditText
                        .setOnItemClickListener(new SummaryItemClickListener(activity));

                activity.searchEditText
                            .setOnDismissListener(new SummaryDismissListener(activity));
            }
        } else {
            try {
                final ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // Reading the body, parsing the JSON or a missing "message" key all throw into
                    // the catch below, which only prints the trace and shows no dialog.
                    String errorString = errorBody.string();
                    JSONObject json = new JSONObject(errorString);
                    String errorMessage = json.getString("message");
                    DialogUtils.createAppTitledDialog(activityRef, errorMessage).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<CoursesPlayedWithYearsResponse> call, Throwable throwable) {
        int mask = RakPhotoSummaryActivity.NO_VALUE;
        activity.showProgress(false);
    }
}
