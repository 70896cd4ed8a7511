/*
 * Adapter observer that keeps the photo summary screen's "no photo" title in step with the photo
 * adapter's item count.
 */
package app.caldetix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoSummaryActivity;

public final class SummaryDataObserver extends RecyclerView.AdapterDataObserver {

    public final RakPhotoSummaryActivity activity;

    public SummaryDataObserver(RakPhotoSummaryActivity activity) {
        super();
        this.activity = activity;
    }

    // Shows the empty-list title only while the photo adapter has no items.
    @Override
    public void onChanged() {
        RakPhotoSummaryActivity summaryActivity;
        summaryActivity = activity;
        // Only onChanged is overridden, so range notices such as notifyItemInserted leave the
        // title as it is; notifyDataSetChanged updates it.
        int count = summaryActivity.photoAdapter.getItemCount();
        if (count == 0) {
            summaryActivity.noPhotoTitle.setVisibility(View.VISIBLE);
        } else {
            summaryActivity.noPhotoTitle.setVisibility(View.GONE);
        }
    }
}
