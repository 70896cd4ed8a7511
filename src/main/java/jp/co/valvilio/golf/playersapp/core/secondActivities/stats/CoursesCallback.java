package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import ce.u_2;

import com.google.firebase.perf.util.g_2;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import lj.f0_2;

import org.json.JSONObject;

import pe.a_2;

import retrofit2.Call;
import retrofit2.Response;

public final class CoursesCallback extends RetryingCallback<CoursesPlayedWithYearsResponse> {

    public final /* synthetic */ u_2 val$listener;

    public CoursesCallback(RakStatsActivity activity, a_2.a_3 val$listener) {
        super(activity);
        this.val$listener = val$listener;
    }

    @Override
    public final void onErrorResponse(Response<CoursesPlayedWithYearsResponse> response) {
        // A successful body goes to the listener; a failure is reported as ApiErrorException
        // carrying the body's "message".
        if(response.isSuccessful()) {
            ((a_2.a_3) val$listener).b(g_2.a((CoursesPlayedWithYearsResponse)response.body()));
        } else {
            f0_2 errorBody = response.errorBody();
            if(errorBody != null) {
                try {
                    // A body that is not JSON or has no "message" field throws, and that parse
                    // error is what reaches the listener.
                    String error = new JSONObject(errorBody.string()).getString("message");
                    Exception customError = new RakStatsActivity.ApiErrorException(error);
                    ((a_2.a_3) val$listener).a(customError);
                } catch (Exception e) {
                    ((a_2.a_3) val$listener).a(e);
                }
            } else {
                // A missing error body yields an exception whose message is empty.
                Exception customError = new Exception("");
                ((a_2.a_3) val$listener).a(customError);
            }
        }
    }

    @Override
    public final void onFailure(Call<CoursesPlayedWithYearsResponse> call, Throwable t) {
        ((a_2.a_3) val$listener).a(t);
    }
}
