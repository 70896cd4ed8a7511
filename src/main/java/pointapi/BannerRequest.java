/*
 * At construction the config comes from the point card manager singleton, cast to
 * PointCardManagerImpl, with its current user id. A singleton of another type makes construction
 * throw ClassCastException.
 */
package pointapi;

import com.android.volley.Response;

import app.campaigns.PointCardManager;
import app.campaigns.PointCardManagerImpl;
import content.BannerListRequest;

/**
 * The banner list request of a production point card manager: the banner content of the current
 * user, from the manager's content domain.
 */
public final class BannerRequest extends BannerListRequest {

    public BannerRequest(Response.Listener listener) {
        super(((PointCardManagerImpl) PointCardManager.instance).createConfig(PointCardManager.instance.getUserId()), listener);
    }
}
