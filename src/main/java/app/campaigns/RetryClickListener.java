/*
 * Retries the campaign load from the error screen's refresh button. When a connection is
 * available, it hides the error view, queues a new campaign request tagged "l" for the same
 * fragment and shows the progress view. When offline, the tap does nothing.
 */
package app.campaigns;

import android.view.View;

import app.common.NetworkUtils;
import com.android.volley.Request;

public final class RetryClickListener implements View.OnClickListener {
    public final CampaignsFragment fragment;

    public RetryClickListener(CampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CampaignsFragment campaignsFragment = this.fragment;
        if (NetworkUtils.isConnected(campaignsFragment.getActivity())) {
            campaignsFragment.setErrorVisible(false);
            Request campaignRequest = PointCardManager.instance.createCampaignRequest(campaignsFragment, campaignsFragment);
            campaignRequest.setTag("l");
            PointCardManager.instance.addToRequestQueue(campaignRequest);
            campaignsFragment.progressView.setVisibility(View.VISIBLE);
        }
    }
}
