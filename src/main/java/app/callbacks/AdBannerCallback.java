/*
 * run casts value and target according to kind, so the types a caller passes must fit the kind or
 * run throws ClassCastException. Every kind other than 15 takes the consumer branch.
 */
package app.callbacks;

import android.view.View;

import app.common.NetworkUtils;
import app.golf.screens.HomeFragment;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.AdvertisementData;
import timber.log.Timber;

/**
 * Hands a value fetched off the main thread to its receiver; kind picks the receiver. Kind 15: the
 * ad banner JSON for a HomeFragment, which keeps the parsed banner and shows the banner view only
 * when the banner has a page to open. Any other kind (17): an access token for a result consumer.
 */
public final class AdBannerCallback implements Runnable {
    public final Object value;
    public final int kind;
    public final Object target;

    public AdBannerCallback(Object value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                HomeFragment homeFragment = (HomeFragment) target;
                String json = (String) value;
                // The parsed result is stored even when it is null or has no URL, so the fragment
                // always holds the latest fetch.
                AdvertisementData advertisement = NetworkUtils.getConverter().fromJson(json, AdvertisementData.class);
                homeFragment.advertisement = advertisement;
                // A null adBanner skips only the visibility change; the advertisement field is
                // still set.
                if (homeFragment.adBanner != null) {
                    // All three levels must be non-null. An advertisement without a URL sets the
                    // banner to GONE, so it takes no space in the layout.
                    boolean hasPage = advertisement != null && advertisement.getAdvertisement() != null
                            && advertisement.getAdvertisement().getUrl() != null;
                    homeFragment.adBanner.setVisibility(hasPage ? View.VISIBLE : View.GONE);
                }
                return;
            }
            default: {
                ResultConsumer consumer = (ResultConsumer) target;
                // Exceptions from the consumer are logged and not rethrown; only the cast above
                // can make this branch throw.
                try {
                    consumer.accept(value);
                } catch (Exception e) {
                    Timber.e(e, "getAuthTokenFor consumer failure");
                }
            }
        }
    }
}
