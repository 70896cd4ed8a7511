/*
 * Each subscription creates and enqueues a new saveMyClubs call with a RetryingCallback. The
 * onErrorResponse override decides the outcome from any response it is given, and onFailure passes
 * the throwable on unchanged.
 */
package requests;

import android.content.Context;

import com.google.firebase.perf.util.Optional;

import java.io.IOException;

import app.api.RetryingCallback;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves the user's clubs (PUT api/clubs/my_clubs) when subscribed: a response with a body arrives
 * as a present Optional; a failed request or one without a body is an error.
 */
public final class UpdateMyClubsCall implements SingleOnSubscribe<Optional<MyClubResponse>> {
    public final Context context;
    public final RestFulInterface api;
    public final String body;

    public UpdateMyClubsCall(Context context, RestFulInterface api, String body) {
        this.context = context;
        this.api = api;
        this.body = body;
    }

    @Override
    public void subscribe(SingleEmitter<Optional<MyClubResponse>> emitter) {
        Call<MyClubResponse> call = api.saveMyClubs(body);
        // Set before enqueue, so disposing the subscriber at any point cancels the call.
        emitter.setCancellable(call::cancel);
        call.enqueue(new RetryingCallback<MyClubResponse>(context) {
            @Override
            public void onErrorResponse(Response<MyClubResponse> response) {
                MyClubResponse result = response.body();
                // Success needs a successful status and a body. For example, a 204 with no body
                // becomes an IOException naming code 204, and so does a 500.
                if (response.isSuccessful() && result != null) {
                    // Optional.of wraps the non-null body, so subscribers never see an absent
                    // Optional.
                    emitter.onSuccess(Optional.of(result));
                } else {
                    emitter.onError(new IOException("saveMyClubs response error: " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MyClubResponse> call, Throwable t) {
                emitter.onError(t);
            }
        });
    }
}
