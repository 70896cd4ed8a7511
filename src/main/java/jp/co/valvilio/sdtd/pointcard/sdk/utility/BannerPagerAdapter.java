/*
 * PagerAdapter that builds a NetworkImageView for each entry in banners and loads the entry's
 * image through the shared Volley ImageLoader. A tap passes the entry's url to the listener. After
 * changing banners, call notifyDataSetChanged; getItemPosition then makes the pager rebuild every
 * page.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListEntry;

/**
 * One page per point card banner: the banner's image, which opens the banner's link when tapped.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public final ImageLoader imageLoader;
    /**
     * Public and replaceable; getCount reads its size on every call.
     */
    public List<BannerListEntry> banners = new ArrayList<>();
    /**
     * May stay null, in which case taps do nothing.
     */
    public BannerAdapterListener listener;

    public interface BannerAdapterListener {
        void onBannerSelected(String url);
    }

    public BannerPagerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Held in a final local so the click lambda keeps this page's entry.
        final BannerListEntry banner = banners.get(position);
        NetworkImageView image = new NetworkImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same placeholder shows while loading and when the load fails.
        image.setDefaultImageResId(R.drawable.rpcsdk_noimage);
        image.setErrorImageResId(R.drawable.rpcsdk_noimage);
        // The ImageLoader's cache is checked first, so a URL already loaded shows without another
        // request.
        image.setImageUrl(banner.getImage(), imageLoader);
        image.setOnClickListener(view -> {
            // A banner without a url is inert: its taps are ignored.
            if (listener != null && banner.getUrl() != null) {
                listener.onBannerSelected(banner.getUrl());
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, as returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view built for that page.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds all pages and
        // a replaced banners list shows at once.
        return POSITION_NONE;
    }
}
