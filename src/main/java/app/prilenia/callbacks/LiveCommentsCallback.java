/*
 * Handles the live score comments response for the score tracking activity. It stores the returned
 * comments on the activity and shows or hides the chat notice icon by the pending count. Failures
 * only print their stack trace.
 */
package app.prilenia.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.TotalLiveScoreComments;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat.TotalLiveScoreCommentsResponse;

import app.api.RetryingCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class LiveCommentsCallback extends RetryingCallback<TotalLiveScoreCommentsResponse> {
    public final RakPrileNiaActivity activity;

    /**
     * The first activity receives the results; the second goes only to the superclass constructor.
     */
    public LiveCommentsCallback(RakPrileNiaActivity rakPrileNiaActivity, RakPrileNiaActivity rakPrileNiaActivity2) {
        super(rakPrileNiaActivity2);
        this.activity = rakPrileNiaActivity;
    }

    
    @Override
    public final void onFailure(Call<TotalLiveScoreCommentsResponse> call, Throwable th) {
        th.printStackTrace();
    }

    
    @Override
    public final void onErrorResponse(Response<TotalLiveScoreCommentsResponse> response) {
        String str = null;
        // Despite the method name, work happens only on a successful HTTP response whose body has
        // a true status and non-null data. Anything else leaves the activity untouched.
        if (!response.isSuccessful() || response.body() == null || !response.body().isStatus() || response.body().getData() == null) {
            return;
        }
        RakPrileNiaActivity rakPrileNiaActivity = this.activity;
        TotalLiveScoreComments data = response.body().getData();
        rakPrileNiaActivity.liveScoreComments = data;
        rakPrileNiaActivity.lastChatId = data.lastDate;
        String str2 = rakPrileNiaActivity.liveScoreComments.pending;
        if (str2 != null && !str2.isEmpty()) {
            str = rakPrileNiaActivity.liveScoreComments.pending;
        }
        // The icon shows only for a positive count: pending "3" shows it, while "0", "" or null
        // hide it. Non-empty text must be numeric, since Integer.parseInt throws otherwise.
        if (str != null && !str.isEmpty() && Integer.parseInt(rakPrileNiaActivity.liveScoreComments.pending) > 0) {
            rakPrileNiaActivity.chatNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            rakPrileNiaActivity.chatNoticeIcon.setVisibility(View.GONE);
        }
    }
}
