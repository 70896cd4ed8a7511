/*
 * Bridges the callback for a stats request to an RxJava SingleEmitter: a successful response emits
 * its body through Optional.fromNullable, so a null body becomes an empty Optional, and a
 * transport failure goes to onError unchanged.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import io.reactivex.SingleEmitter;

import com.google.firebase.perf.util.Optional;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class StatsCallback extends RetryingCallback<StatsResponse> {

    public final /* synthetic */ SingleEmitter val$listener;

    public StatsCallback(RakStatsActivity activity, SingleEmitter val$listener) {
        super(activity);
        this.val$listener = val$listener;
    }

    @Override
    public final void onErrorResponse(Response<StatsResponse> response) {
        if (response.isSuccessful()) {
            ((SingleEmitter) val$listener).onSuccess(Optional.fromNullable(response.body()));
        } else {
            // Unlike CoursesCallback, the error body is not read; any unsuccessful status yields a
            // plain Exception without a message.
            Exception exception = new Exception();
            ((SingleEmitter) val$listener).onError(exception);
        }
    }

    @Override
    public final void onFailure(Call<StatsResponse> call, Throwable e) {
        ((SingleEmitter) val$listener).onError(e);
    }
}
