/*
 * Shows a looping, auto-scrolling banner carousel in a ViewPager. onStart registers a network
 * monitor. When connectivity arrives and the adapter is empty, a banner request is queued; its
 * listener validates the list, gives it to the adapter and jumps to item 1. Scroll-state changes
 * and AutoScrollTask both schedule the next advance 7 seconds ahead on the pager. onStop
 * unregisters the monitor, drops the handler, cancels requests tagged "RPCBannerFragment" and
 * removes the scroll callback. A null handler acts as a "stopped" flag, and connectivity callbacks
 * are ignored while it is null.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.campaigns.PointCardManager;
import connectivity.ConnectivityListener;
import connectivity.NetworkMonitor;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListEntry;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.BannerPagerAdapter;
import com.android.volley.Request;
import com.android.volley.Response;

public class RPCBannerFragment extends Fragment implements ConnectivityListener {

    public ViewPager pager;
    /**
     * Set to null in onStop and recreated in onStart. A Handler built with no arguments uses the
     * looper of the thread that creates it.
     */
    public Handler handler = new Handler();
    public BannerPagerAdapter adapter;
    /**
     * Non-null only between onStart and onStop; the null check in onStart keeps it from
     * registering twice.
     */
    public NetworkMonitor bannerLoader;
    /**
     * Computed in onCreateView but applied to the layout height only in onStart, once getView() is
     * available.
     */
    public float bannerHeight;
    public Request bannerRequest;
    /**
     * A single instance, so each removeCallbacks call cancels whatever advance is currently posted
     * on the pager.
     */
    public final AutoScrollTask autoScrollTask = new AutoScrollTask();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.rpcsdk_fragment_banner, container, false);
        adapter = new BannerPagerAdapter(PointCardManager.instance.getRequestQueue());
        // Opens a banner's link through PointCardManager.createLinkIntent, and only when some
        // activity resolves the intent.
        adapter.listener = new BannerPagerAdapter.BannerAdapterListener() {
            @Override
            public void onBannerSelected(final String url) {
                Intent intent = PointCardManager.instance.createLinkIntent(Uri.parse(url), getActivity());

                // open the link only if another application can handle it
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    getActivity().startActivity(intent);
                }
            }
        };

        pager.setAdapter(adapter);
        // Keeps two pages attached on each side of the current one.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {

                // We should remove the callback whenever the state changes
                pager.removeCallbacks(autoScrollTask);

                // Only the idle state reschedules the advance, so a swipe in progress leaves no
                // callback pending until it settles.
                switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // count is the last index. Example: with 5 pages (indices 0–4), count is 4;
                    // settling on 0 jumps to 3, settling on 4 jumps to 1, and neither jump is
                    // animated.
                    final int count = (adapter.getCount() - 1);
                    final int curItem = pager.getCurrentItem();

                    // wrap around at both ends of the pager
                    if (curItem == 0) {
                        pager.setCurrentItem((count - 1), false);
                    } else if (curItem == (count)) {
                        pager.setCurrentItem(1, false);
                    }

                    // The callback is set again after 7 seconds.
                    pager.postDelayed(autoScrollTask, 7000);
                    break;
                }
            }
        });

        // The banner height follows the device width.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;
        // Example: a 1080 px wide display gives 253.125, which onStart rounds to 253 px.
        bannerHeight = deviceWidth * 0.234375f;

        return pager;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (handler == null) {
            handler = new Handler();
        }

        if (bannerLoader == null) {
            bannerLoader = new NetworkMonitor();
            bannerLoader.register(getContext(), this);
        }

        View fragment = getView();

        if (fragment != null) {
            ViewGroup.LayoutParams lp = fragment.getLayoutParams();
            lp.height = Math.round(bannerHeight);
            fragment.setLayoutParams(lp);
        }

        // Posted on the pager view rather than the handler, so onStop removes it with
        // pager.removeCallbacks rather than through the handler.
        pager.postDelayed(autoScrollTask, 7000);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerLoader != null) {
            bannerLoader.unregister(getContext());
            bannerLoader = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The tag matches the one set on the banner request, so an in-flight load is dropped when
        // the fragment stops.
        PointCardManager.instance.cancelRequests("RPCBannerFragment");

        ViewPager viewPager = pager;
        viewPager.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onConnectivityChanged(final boolean connected) {
        if (handler == null) {
            return;
        }

        // Runs the check and the request on the handler's thread. The adapter count check means
        // banners are fetched only while none are loaded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected && adapter.getCount() == 0) {
                    bannerRequest = PointCardManager.instance.createBannerRequest(new BannerResponseListener(RPCBannerFragment.this));
                    bannerRequest.setTag("RPCBannerFragment");
                    PointCardManager.instance.addToRequestQueue(bannerRequest);
                }
            }
        });
    }

    /**
     * Holds the fragment weakly so a pending response does not keep it alive; the response is
     * ignored once it has been collected.
     */
    public static final class BannerResponseListener implements Response.Listener {

        public final WeakReference<RPCBannerFragment> fragmentRef;

        public BannerResponseListener(final RPCBannerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResponse(final Object result) {
            BannerListResponse response = (BannerListResponse) result;

            RPCBannerFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }

            BannerPagerAdapter adapter = fragment.adapter;

            // The list must be non-null and non-empty. Every entry needs an image and a URL, and a
            // description too unless its type is 1. One bad entry rejects the whole list.
            boolean validResponse = response != null
                && response.getData() != null
                && response.getData().size() > 0;

            if (validResponse) {

                // Look for any invalid data
                for (BannerListEntry banner : response.getData()) {

                    if (banner == null
                            || banner.getImage() == null
                            || banner.getUrl() == null
                            || (banner.getType() != 1 && banner.getDescription() == null)) {
                        validResponse = false;
                        break;
                    }
                }
            }

            // A rejected list leaves the adapter empty (count 0), so the next connectivity change
            // sends the request again.
            adapter.banners = validResponse ? response.getData() : new ArrayList<BannerListEntry>();

            // notify the pager that the data set changed
            adapter.notifyDataSetChanged();

            // Scroll to the second position
            fragment.pager.setCurrentItem(1, false);
        }
    }

    /**
     * A non-static inner class because it reads the fragment's adapter and pager at run time.
     */
    public final class AutoScrollTask implements Runnable {

        @Override
        public void run() {

            final int count = adapter.getCount();
            final int position = (pager.getCurrentItem() + 1);

            // Scroll to the next position (or scroll to the first)
            if (count > 0) {
                // Example: with 5 pages and the current item at 4, position 5 % 5 gives index 0.
                // That animated move then settles and triggers the wrap-around in the idle
                // handler.
                final int index = (position % count);
                pager.setCurrentItem(index);
            }

            // Again call this after 7 seconds
            pager.postDelayed(autoScrollTask, 7000);
        }
    }
}
