/*
 * Handles a tap on one campaign row. When the campaign link is a valid URL, it logs a "_rpc_click"
 * event whose target is the campaign's sc code, or the link if that code is empty. It then opens
 * the link, either through the point card SDK's link intent or through a system VIEW intent. The
 * owning fragment is reached through the adapter's listener cast to
 * CampaignsFragment.ItemListener.
 */
package app.campaigns;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import java.util.HashMap;

import app.analytics2.AnalyticsTracker;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;
import analytics.AnalyticsEventLogger;

public final class CampaignLinkClickListener implements View.OnClickListener {
    public final CampaignAdapter adapter;
    public final DataResponse campaign;

    public CampaignLinkClickListener(CampaignAdapter adapter, DataResponse campaign) {
        this.adapter = adapter;
        this.campaign = campaign;
    }

    @Override
    public final void onClick(View view) {
        CampaignAdapter adapter = this.adapter;
        CampaignAdapter.CampaignClickListener clickListener = adapter.clickListener;
        DataResponse campaign = this.campaign;
        CampaignsFragment.ItemListener listener = (CampaignsFragment.ItemListener) clickListener;
        CampaignsFragment campaignsFragment = listener.fragment;
        // A missing or invalid link makes the tap do nothing at all, and no analytics event is
        // sent.
        if (URLUtil.isValidUrl(campaign.getLink())) {
            String target = campaign.getScCode();
            if (TextUtils.isEmpty(target)) {
                target = campaign.getLink();
            }
            AnalyticsEventLogger logger = PointCardManager.instance.createSession(campaignsFragment.getContext());
            HashMap map = new HashMap();
            map.put("pgn", "rpc_campaign");
            map.put("target", target);
            ((AnalyticsTracker) logger.tracker).sendExternalEvent("_rpc_click", map);
            Uri uri = Uri.parse(campaign.getLink());
            // A browser value of 1 selects the SDK intent titled with the campaigns screen name,
            // and the return skips the external open; any other value falls through to the VIEW
            // intent.
            if (campaign.getBrowser() == 1) {
                Intent intent = PointCardManager.instance.createLinkIntent(uri, campaignsFragment.getActivity());
                intent.putExtra("rpcsdk.intent.extra.TITLE", campaignsFragment.getString(R.string.rpcsdk_screen_campaigns));
                campaignsFragment.startActivity(intent);
                return;
            }
            campaignsFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }
}
