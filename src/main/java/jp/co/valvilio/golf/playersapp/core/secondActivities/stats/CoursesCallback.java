/*
 * Adapts the callback for a courses-played request to an RxJava SingleEmitter, so the request can
 * back a Single. Each outcome ends the Single once: a success with the body, an error response
 * with an exception, and a transport failure with the throwable as is.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import io.reactivex.SingleEmitter;

import com.google.firebase.perf.util.Optional;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class CoursesCallback extends RetryingCallback<CoursesPlayedWithYearsResponse> {

    public final /* synthetic */ SingleEmitter val$listener;

    public CoursesCallback(RakStatsActivity activity, SingleEmitter val$listener) {
        super(activity);
        this.val$listener = val$listener;
    }

    @Override
    public final void onErrorResponse(Response<CoursesPlayedWithYearsResponse> response) {
        // A successful response can still have a null body; fromNullable turns that into an empty
        // Optional, since a SingleEmitter rejects null values.
        if(response.isSuccessful()) {
            ((SingleEmitter) val$listener).onSuccess(Optional.fromNullable((CoursesPlayedWithYearsResponse)response.body()));
        } else {
            ResponseBody errorBody = response.errorBody();
            if(errorBody != null) {
                try {
                    // Reads the error body as JSON; a non-JSON body or a missing "message" key
                    // throws, and the catch below emits that exception instead.
                    String error = new JSONObject(errorBody.string()).getString("message");
                    Exception customError = new RakStatsActivity.ApiErrorException(error);
                    ((SingleEmitter) val$listener).onError(customError);
                } catch (Exception e) {
                    ((SingleEmitter) val$listener).onError(e);
                }
            } else {
                // Without an error body there is no message to read, so a plain Exception is
                // emitted.
                Exception customError = new Exception("");
                ((SingleEmitter) val$listener).onError(customError);
            }
        }
    }

    @Override
    public final void onFailure(Call<CoursesPlayedWithYearsResponse> call, Throwable t) {
        ((SingleEmitter) val$listener).onError(t);
    }
}
