/*
 * Receives the result of the campaign list request for HomeFragment. On both success and failure
 * it clears the fragment's campaignRequested flag and asks the fragment to refresh. On a
 * successful response with a body, it replaces the adapter's campaign list with the returned items
 * and redraws the list.
 */
package app.golf.screens;

import timber.log.Timber;
import app.ui.components.CampaignAdapter;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads.CampaignResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles campaign list response and populates campaignAdapter.
 */
public final class CampaignListCallback implements Callback<CampaignResponse> {

    public final HomeFragment home;

    public CampaignListCallback(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onFailure(Call<CampaignResponse> call, Throwable t) {
        Timber.e(t, "getCampaignList error");
        // The flag is cleared on failure as well, so the fragment stops treating the request as
        // pending.
        home.campaignRequested = false;
        home.refreshIfAttached();
    }

    @Override
    public final void onResponse(Call<CampaignResponse> call, Response<CampaignResponse> resp) {
        home.campaignRequested = false;
        home.refreshIfAttached();
        if (resp.isSuccessful() && resp.body() != null) {
            CampaignAdapter adapter = home.adsAdapter;

            // This replaces the campaigns the adapter held instead of adding to them.
            // notifyDataSetChanged is then needed because the list reference was swapped directly.
            adapter.campaigns = resp.body().getCampaignList().getItems();

            adapter.notifyDataSetChanged();
        }
    }
}
