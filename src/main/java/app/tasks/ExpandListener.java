/*
 * Runs one of two bodies, chosen by which interface the caller invokes. As an RxJava Action, run()
 * toggles the par 4/5 block of a stats adapter. As a SingleOnSubscribe, subscribe() turns an
 * enqueued getUser call into a Single. Both read the two captured objects by position, so whoever
 * builds the instance must pass objects that match the method that will be called.
 */
package app.tasks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.api.RetryingCallback;
import app.stats.StatsAdapter;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;

import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lambda group with two captured objects, first and second; kind picks the body, and the
 * interface that is called decides the method.
 */
public final class ExpandListener implements Action, SingleOnSubscribe {
    public final int kind;
    /**
     * Cast by run() to StatsAdapter and by subscribe() to RestFulInterface; any other object fails
     * with ClassCastException, but only when that method runs.
     */
    public final Object first;
    public final Object second;

    public ExpandListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 6: the "more" button of the par 4/5 tee shot block; the block expands or collapses
        // and only its row is redrawn.
        StatsAdapter adapter = (StatsAdapter) first;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
        adapter.par45Expanded = !adapter.par45Expanded;
        adapter.notifyItemChanged(holder.getLayoutPosition());
    }

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        // Kind 7: the user with the header stats is requested; the reply is emitted, and a failed
        // response or call ends the stream with an error.
        RestFulInterface rfi = (RestFulInterface) first;
        Context context = (Context) second;
        rfi.getUser().enqueue(new RetryingCallback<UserResponse>(context) {
            @Override
            public final void onErrorResponse(Response<UserResponse> response) {
                UserResponse body = response.body();
                // A successful response with a null body also takes the error branch, so a 200
                // with no body ends the Single with "getUser failed: 200".
                if (response.isSuccessful() && body != null) {
                    emitter.onSuccess(body);
                } else {
                    emitter.onError(new Exception("getUser failed: " + response.code()));
                }
            }

            @Override
            public final void onFailure(Call<UserResponse> call, Throwable t) {
                emitter.onError(t);
            }
        });
    }
}
