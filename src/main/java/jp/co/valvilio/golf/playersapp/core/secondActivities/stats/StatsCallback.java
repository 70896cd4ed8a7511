package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import ce.u_2;

import com.google.firebase.perf.util.g_2;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;

import pe.a_2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes a stats response or its failure to the given listener.
 */
public final class StatsCallback extends RetryingCallback<StatsResponse> {

    public final /* synthetic */ u_2 val$listener;

    public StatsCallback(RakStatsActivity activity, a_2.a_3 val$listener) {
        super(activity);
        this.val$listener = val$listener;
    }

    @Override
    public final void onErrorResponse(Response<StatsResponse> response) {
        // A successful response is passed on even when the body is null; error responses get a
        // generic exception without a message.
        if (response.isSuccessful()) {
            ((a_2.a_3) val$listener).b(g_2.a(response.body()));
        } else {
            Exception exception = new Exception();
            ((a_2.a_3) val$listener).a(exception);
        }
    }

    @Override
    public final void onFailure(Call<StatsResponse> call, Throwable e) {
        ((a_2.a_3) val$listener).a(e);
    }
}
