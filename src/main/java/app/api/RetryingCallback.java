/*
 * Subclasses supply onErrorResponse and onFailure, and onResponse chooses between onErrorResponse
 * and a renewal. A renewal moves across threads: the token fetch runs on BackgroundExecutor's
 * networkExecutor, then the authorize request and a clone of the original call are enqueued from
 * mainThread. The retried call reports back to this same callback object, so the retries count it
 * already raised blocks a second renewal. A missing token, a body that could not be built or a
 * refused authorize request all hand the original expired response to onErrorResponse.
 */
package app.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import apiclient.ApiClientProvider;
import app.common.BackgroundExecutor;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import login.LoginManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Callback for the golf backend. Every response, successful or not, goes to onErrorResponse,
 * except one that says the backend session has expired (HTTP 401, or 400 with code UNAUTHORIZED):
 * then the session is authorized again with a fresh token from the login SDK and the call is sent
 * once more. Only when that fails does the expired response reach onErrorResponse. Transport
 * failures go to onFailure, which each subclass writes.
 */
public abstract class RetryingCallback<T> implements Callback<T> {

    /** The session is renewed at most this many times for one callback. */
    public static final int MAX_RETRIES = 1;

    public final Context context;

    /**
     * The count lives on the callback, not on the call, so it persists across the retried clone
     * that enqueues this same object.
     */
    public int retries;

    public RetryingCallback(Context context) {
        this.context = context;
    }

    /**
     * Receives the final response of the call: a success, an error, or an expired session that
     * could not be renewed.
     */
    public abstract void onErrorResponse(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // With MAX_RETRIES at 1, the first 401 finds retries 0, raises it to 1 and renews. A 401
        // on the retried call finds 1 < 1 false and goes to onErrorResponse.
        if (retries < MAX_RETRIES && RakUtils.isUnauthorizedError(response)) {
            // The count is raised before the asynchronous renewal starts, not after it ends.
            retries++;
            renewSessionAndRetry(call, response);
            return;
        }
        onErrorResponse(response);
    }

    /**
     * The token request blocks on the network, so it runs on a background thread; the authorize
     * call and the retry are sent from the main thread.
     */
    public final void renewSessionAndRetry(final Call<T> call, final Response<T> expired) {
        final BackgroundExecutor executor = BackgroundExecutor.getInstance();
        executor.networkExecutor.execute(() -> {
            String token = null;
            try {
                // When no user is logged in, token stays null and the expired response is
                // delivered on the main thread.
                if (LoginManager.instance != null && LoginManager.instance.isLoggedIn()) {
                    token = LoginManager.instance.getLoginService().authRequest("my-auth-provider").accessToken;
                }
            } catch (Exception e) {
                Timber.e(e, "RetryingCallback token request failure");
            }
            final String accessToken = token;
            executor.mainThread.execute(() -> {
                // A null or empty token skips buildAuthorizeBody; a JSONException inside it also
                // returns null, and both cases end at the expired response.
                String body = accessToken == null || accessToken.isEmpty() ? null : buildAuthorizeBody(accessToken);
                if (body == null) {
                    onErrorResponse(expired);
                    return;
                }
                // The authorize request uses a plain Callback, so a 401 on it is not itself
                // renewed.
                ApiClientProvider.getApi(context).authorize(body).enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> authCall, Response<UserResponse> authResponse) {
                        UserResponse user = authResponse.body();
                        if (authResponse.isSuccessful() && user != null && Boolean.TRUE.equals(user.getStatus())) {
                            // A Retrofit Call can be executed only once, so the same request is
                            // sent again through clone(), and its answer comes back to onResponse
                            // here.
                            call.clone().enqueue(RetryingCallback.this);
                        } else {
                            // The subclass then sees the original expired response, not the
                            // authorize answer.
                            onErrorResponse(expired);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponse> authCall, Throwable t) {
                        // A transport failure of the authorize request is reported against the
                        // original call, so subclasses see only their own call.
                        RetryingCallback.this.onFailure(call, t);
                    }
                });
            });
        });
    }

    /** The same body that the log-in screens send to api/authorize. */
    public static String buildAuthorizeBody(String token) {
        UserInfo user = RakUserInfo.sharedInstance().getUserInfo();
        JSONObject json = new JSONObject();
        try {
            // Missing user info or missing names become empty strings, so the body always holds
            // all three keys.
            json.put("first_name", user != null && user.getFirstName() != null ? user.getFirstName() : "");
            json.put("last_name", user != null && user.getLastName() != null ? user.getLastName() : "");
            json.put("token", token);
        } catch (JSONException e) {
            // The null returned here is treated by renewSessionAndRetry like a missing token.
            return null;
        }
        return json.toString();
    }
}
