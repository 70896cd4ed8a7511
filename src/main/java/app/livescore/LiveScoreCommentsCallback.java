/*
 * Handles the live score comments reply for a leaderboard gallery screen by writing its data into
 * the public fields of the first activity given. The second activity goes only to the superclass.
 */
package app.livescore;

import android.view.View;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat.TotalLiveScoreCommentsResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class LiveScoreCommentsCallback extends RetryingCallback<TotalLiveScoreCommentsResponse> {
    public final LeaderboardGalleryActivity galleryActivity;

    public LiveScoreCommentsCallback(LeaderboardGalleryActivity galleryActivity, LeaderboardGalleryActivity activity) {
        super(activity);
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onErrorResponse(Response<TotalLiveScoreCommentsResponse> response) {
        // Nothing changes unless the HTTP call succeeded and the body has a true status and
        // non-null data. Otherwise the earlier comments and cursor stay in place.
        if (response.isSuccessful() && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
            galleryActivity.liveComments = response.body().getData();
            galleryActivity.chatCursor = response.body().getData().lastDate;
            // The notice shows only when pending parses to a number above zero, such as "3". A
            // null, empty or "0" value hides it.
            if (galleryActivity.liveComments.pending != null && !galleryActivity.liveComments.pending.isEmpty() && Integer.parseInt(galleryActivity.liveComments.pending) > 0) {
                galleryActivity.chatNoticeView.setVisibility(View.VISIBLE);
            } else {
                galleryActivity.chatNoticeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<TotalLiveScoreCommentsResponse> call, Throwable error) {
        error.printStackTrace();
    }
}
