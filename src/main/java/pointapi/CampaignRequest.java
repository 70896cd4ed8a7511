/*
 * Built like the banner list request but for campaigns, and with an error listener as well. The
 * user id is read once, when the request is constructed, so a later change of user needs a new
 * request.
 */
package pointapi;

import com.android.volley.Response;

import app.campaigns.PointCardManager;
import app.campaigns.PointCardManagerImpl;
import content.CampaignListRequest;

/**
 * The campaign list request of a production point card manager: the campaign content of the
 * current user, from the manager's content domain.
 */
public final class CampaignRequest extends CampaignListRequest {

    public CampaignRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        super(((PointCardManagerImpl) PointCardManager.instance).createConfig(PointCardManager.instance.getUserId()),
                listener, errorListener);
    }
}
