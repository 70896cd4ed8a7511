/*
 * Binds a list of campaign records to RecyclerView rows. onCreateViewHolder inflates the item
 * layout and CampaignViewHolder caches its child views, then onBindViewHolder fills them for one
 * position. Each row gets a title, a date range reformatted from the timestamp strings, a network
 * image and a wrapping row of tag labels built at bind time. Row taps go to
 * CampaignLinkClickListener, which reaches back through this adapter's clickListener to the owning
 * fragment.
 */
package app.campaigns;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.flexbox.FlexboxLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;

public final class CampaignAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<DataResponse> campaigns;
    /**
     * CampaignLinkClickListener casts this to CampaignsFragment.ItemListener, and the constructor
     * takes only that type.
     */
    public final CampaignClickListener clickListener;

    /**
     * Declares no methods; the tap handler reaches the fragment through the ItemListener
     * implementation instead.
     */
    public interface CampaignClickListener {}

    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final NetworkImageView image;
        public final TextView title;
        public final TextView date;
        public final View separator;
        public final FlexboxLayout labels;

        public CampaignViewHolder(View viewHolder) {
            super(viewHolder);
            image = viewHolder.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaign_image);
            title = viewHolder.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaign_title);
            date = viewHolder.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaign_date);
            separator = viewHolder.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaign_title_date_separator);
            labels = viewHolder.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaign_labels_container);
        }
    }

    public CampaignAdapter(Context context, ArrayList arrayList, CampaignsFragment.ItemListener listener) {
        this.context = context;
        this.campaigns = arrayList;
        this.clickListener = listener;
    }

    @Override
    public final int getItemCount() {
        return campaigns.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CampaignViewHolder holder = (CampaignViewHolder) viewHolder;
        DataResponse campaign = campaigns.get(i);
        if (campaign != null) {
            holder.title.setText(campaign.getTitle());
            String startDate = formatDate(campaign.getStartDatetime());
            String endDate = formatDate(campaign.getEndDatetime());
            // Reset to visible on every bind, because rows are recycled and the final branch below
            // may have hidden it during an earlier bind.
            holder.separator.setVisibility(View.VISIBLE);
            // The branch is chosen by which raw strings are non-empty: start only, end only, both,
            // or neither. Emptiness is tested on the raw strings, so a non-empty but unparsable
            // timestamp still takes its branch and formats as an empty date.
            if (!TextUtils.isEmpty(campaign.getStartDatetime()) && TextUtils.isEmpty(campaign.getEndDatetime())) {
                holder.date.setText(String.format(context.getString(R.string.rpcsdk_format_campaign_date_no_end_datetime), startDate));
            } else if (TextUtils.isEmpty(campaign.getStartDatetime()) && !TextUtils.isEmpty(campaign.getEndDatetime())) {
                holder.date.setText(String.format(context.getString(R.string.rpcsdk_format_campaign_date_no_start_datetime), endDate));
            } else if (!TextUtils.isEmpty(campaign.getStartDatetime()) && !TextUtils.isEmpty(campaign.getEndDatetime())) {
                holder.date.setText(String.format(context.getString(R.string.rpcsdk_format_campaign_date), startDate, endDate));
            } else {
                holder.date.setText("");
                holder.separator.setVisibility(View.INVISIBLE);
            }

            // The error and default placeholders are the same drawable, so a failed image looks
            // the same as one still loading.
            holder.image.setErrorImageResId(R.drawable.rpcsdk_noimage);
            holder.image.setDefaultImageResId(R.drawable.rpcsdk_noimage);

            NetworkImageView networkImageView = holder.image;
            String image = campaign.getImage();
            com.android.volley.toolbox.ImageLoader imageLoader = PointCardManager.instance.getRequestQueue();
            // Sets the image URL and loader, then starts loading
            networkImageView.setImageUrl(image, imageLoader);

            // A new listener on each bind captures this row's campaign, so a recycled view opens
            // its current item's link.
            holder.itemView.setOnClickListener(new CampaignLinkClickListener(this, campaign));

            // Labels are rebuilt on every bind; clearing first stops tags from a recycled row
            // piling up.
            holder.labels.removeAllViews();
            // getTags() is dereferenced directly, so campaign data must supply a non-null list.
            if (!campaign.getTags().isEmpty()) {
                for (String string : campaign.getTags()) {
                    TextView label = new TextView(context);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each label sizes to its own
                    // text.
                    ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);

                    int labelMargin = context.getResources()
                            .getDimensionPixelOffset(R.dimen.rpcsdk_campaign_label_margin_bottom);
                    int horizontalPadding = context.getResources()
                            .getDimensionPixelOffset(R.dimen.rpcsdk_campaign_label_padding_horizontal);
                    int verticalPadding = context.getResources()
                            .getDimensionPixelOffset(R.dimen.rpcsdk_campaign_label_padding_vertical);

                    // Only the right and bottom margins are set, which spaces the labels apart as
                    // the flexbox wraps them onto new lines.
                    params.setMargins(0, 0,
                            context.getResources().getDimensionPixelOffset(R.dimen.rpcsdk_campaign_label_margin_right),
                            labelMargin);
                    label.setLayoutParams(params);

                    label.setBackgroundResource(R.drawable.rpcsdk_tag_background);
                    label.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    label.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    label.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.rpcsdk_font_dark_gray));
                    // Size is in dip, so it scales with screen density but ignores the user's font
                    // size setting.
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                    label.setText(string);

                    holder.labels.addView(label);
                }
            }
        }
    }

    /**
     * Parses a timestamp in yyyy-MM-dd'T'HH:mm:ssZ form and reprints it as yyyy/MM/dd in the
     * device's default time zone. A null, empty or unparsable input yields an empty string. A
     * value with a +0900 offset is shifted into the device zone before the day is taken, so a
     * late-evening time can land on a different calendar day.
     */
    public static String formatDate(String dateStr) {
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                return dateFormat.format(newDateFormat.parse(dateStr));
            }
        } catch (ParseException e) {}

        return "";
    }

    /**
     * viewType is not consulted; every row is built from the same item layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampaignViewHolder(
                androidx.activity.result.c_2.a(parent, R.layout.rpcsdk_layout_service_campaign_item, parent, false));
    }
}
