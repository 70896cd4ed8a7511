/*
 * Displays campaign images in a RecyclerView and routes taps to the host context's openLink.
 * Images load by URL through a Picasso instance backed by an OkHttp client. The adapter must be
 * built with a Context that also implements CampaignLinkListener. Binding attaches a
 * ClickDispatcher of kind 0 that, on tap, hands the item's link URL to that listener. Items
 * without an image URL get a blank cell that cannot be tapped.
 */
package app.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.ads.CampaignItem;

public final class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero. onBindViewHolder reads it by position
     * without a null check, so it is only reached while the count is positive.
     */
    public List<CampaignItem> campaigns;
    public final LayoutInflater inflater;
    public final Picasso imageLoader;
    /**
     * Read by ClickDispatcher kind 0 when a bound image is tapped.
     */
    public final CampaignLinkListener linkListener;

    public final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public CampaignViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.adImage);
        }
    }

    @Override
    public final int getItemCount() {
        List<CampaignItem> list = this.campaigns;
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the layout's params are resolved against it.
        return new CampaignViewHolder(this.inflater.inflate(R.layout.ads_rakuten_frame, parent, false));
    }

    public CampaignAdapter(Context context, ArrayList<CampaignItem> arrayList) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.campaigns = arrayList;
        // The same context is cast to the listener interface, so a context that does not implement
        // CampaignLinkListener makes construction fail with ClassCastException.
        this.linkListener = (CampaignLinkListener) context;
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
        Picasso.Builder builder = new Picasso.Builder(context);
        // Each adapter gets its own Picasso instance, whose downloader uses an OkHttp client built
        // with default settings.
        builder.downloader(new OkHttp3Downloader(new OkHttpClient(newBuilder)));
        this.imageLoader = builder.build();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;
        CampaignItem campaignItem = this.campaigns.get(i);
        // Items with no image URL have the recycled holder's image and click target cleared, then
        // return early.
        if (campaignItem.getCampaignImageUrl() == null || campaignItem.getCampaignImageUrl().isEmpty()) {
            this.imageLoader.cancelRequest(campaignViewHolder.imageView);
            campaignViewHolder.imageView.setImageDrawable(null);
            campaignViewHolder.imageView.setOnClickListener(null);
            return;
        }
        // A null callback means a failed load is not reported back to the adapter.
        this.imageLoader.load(campaignItem.getCampaignImageUrl()).into(campaignViewHolder.imageView, null);
        // A fresh listener on every bind replaces the one the recycled holder kept from an earlier
        // item, so a tap always opens the link of the item now shown.
        campaignViewHolder.imageView.setOnClickListener(new ClickDispatcher(0, this, campaignItem));
    }

    public interface CampaignLinkListener {
        void openLink(String str);
    }
}
