/*
 * Loads the courses a player has played into the search field of the activity passed to the
 * constructor. The response given to onErrorResponse is handled in one of two ways. If it is
 * successful and its status flag is true, each facility name is cut at its first "|", the facility
 * is stored in the activity's public facilities list, and that list is bound to the search field
 * with an adapter and click and dismiss listeners. Otherwise the "message" field of the JSON error
 * body is shown in a dialog. A call failure only hides the progress indicator.
 */
package app.caldetix;

import android.content.Context;

import java.util.ArrayList;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import app.ui.adapter.CourseItemAdapter;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class CoursesPlayedCallback2 extends RetryingCallback<CoursesPlayedWithYearsResponse> {
   public CoursesPlayedCallback2(RakCaldeTixActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(Response<CoursesPlayedWithYearsResponse> response) {
      // Progress is hidden before any branch, so it also clears when the status flag is false or
      // the error body cannot be read.
      this.activity.showProgress(false);
      if (response.isSuccessful()) {
         CoursesPlayedWithYearsResponse body = response.body();
         if (body != null && body.isStatus()) {
            CoursesPlayedAndYears results = body.getData();
            // A new list replaces any earlier one, so loading again does not add the same
            // facilities twice.
            this.activity.facilities = new ArrayList<>();

            for (FacilityInfo facility : results.getCourses()) {
               // Keep only the part of the name before the first "|"
               if (facility.getName().contains("|")) {
                  // For example, "Green Hills | East" becomes "Green Hills". Names without "|" are
                  // stored unchanged.
                  String pureName = facility.getName().substring(0, facility.getName().indexOf("|"));
                  facility.setName(pureName.trim());
               }

               this.activity.facilities.add(facility);
            }

            // The adapter receives the same list object that the activity holds in facilities.
            CourseItemAdapter itemAdapter = new CourseItemAdapter(this.activity, this.activity.facilities);
            this.activity.searchEditText.setAdapter(itemAdapter);
            this.activity.searchEditText.setOnItemClickListener(new RoundItemClickListener(this.activity));
            this.activity.searchEditText.setOnDismissListener(new RoundDismissListener(this.activity));
         }
      } else {
         try {
            ResponseBody errorResponse = response.errorBody();
            if (errorResponse != null) {
               // A body that is not JSON, or that has no "message" key, throws here and is caught
               // below, so no dialog is shown.
               JSONObject jObjError = new JSONObject(errorResponse.string());
               DialogUtils.createAppTitledDialog(this.activity, jObjError.getString("message")).show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void onFailure(Call<CoursesPlayedWithYearsResponse> call, Throwable t) {
      // No message is shown on a call failure; the user only sees the progress indicator
      // disappear.
      this.activity.showProgress(false);
   }

   public final RakCaldeTixActivity activity;
}
