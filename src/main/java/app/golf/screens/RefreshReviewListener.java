/*
 * Serves one HomeFragment as both its swipe-to-refresh listener and the completion listener for a
 * Play Core task that yields review info. A refresh reloads the fragment's data and requests the
 * campaign list.
 */
package app.golf.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.review.ReviewInfo;

import jp.co.valvilio.golf.playersapp.R;

public final class RefreshReviewListener
        implements SwipeRefreshLayout.OnRefreshListener,
        com.google.android.play.core.tasks.OnCompleteListener {

    public final HomeFragment owner;

    public RefreshReviewListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(com.google.android.play.core.tasks.Task task) {
        HomeFragment fragment = owner;
        // A failed task leaves any earlier reviewInfo in place rather than clearing it.
        if (task.isSuccessful()) {
            fragment.reviewInfo = (ReviewInfo) task.getResult();
        }
    }

    @Override
    public void onRefresh() {
        HomeFragment fragment = owner;
        fragment.refreshData();
        // The flag is raised before the request is queued, so it is already set when
        // CampaignListCallback runs.
        fragment.campaignRequested = true;
        CampaignListCallback callback = new CampaignListCallback(fragment);
        fragment.rakApiInterface.getCampaignList(fragment.context.getString(R.string.campaign_review_list_url)).enqueue(callback);
    }
}
