/*
 * Shows time-limited point entries in a RecyclerView, one row per TermPointInfo with its end date
 * and formatted point amount. termPoints must be assigned before the adapter is queried, because
 * getItemCount reads its size directly and a null list throws NullPointerException. Every row
 * shares the single click listener given at construction.
 */
package app.campaigns;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.NetworkUtils;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;

public final class TermPointAdapter extends RecyclerView.Adapter {
    public List<TermPointInfo> termPoints;

    public final View.OnClickListener clickListener;

    public static final class TermPointViewHolder extends RecyclerView.ViewHolder {
        public final TextView endDateView;
        public final TextView pointsView;

        public TermPointViewHolder(View view) {
            super(view);
            endDateView = view.findViewById(R.id.item_limited_term_end);
            pointsView = view.findViewById(R.id.item_limited_term_points);
        }
    }

    public TermPointAdapter(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    // Shows at most four entries.
    @Override 
    public final int getItemCount() {
        // Example: with six entries only positions 0 to 3 are bound; with two, both are shown.
        if (termPoints.size() > 4) {
            return 4;
        }
        return termPoints.size();
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = androidx.activity.result.c_2.a(viewGroup, R.layout.rpcsdk_layout_list_item_limited_point, viewGroup, false);
        // Set once per created view, so recycled rows keep it; the listener gets only the clicked
        // view, not the row position.
        inflate.setOnClickListener(this.clickListener);
        return new TermPointViewHolder(inflate);
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TermPointViewHolder termPointViewHolder = (TermPointViewHolder) viewHolder;
        TermPointInfo termPointInfo = termPoints.get(i);
        String termEnd = termPointInfo.getTermEnd();
        // Keeps the first ten characters of the end value and swaps dashes for slashes, so a value
        // starting YYYY-MM-DD shows as YYYY/MM/DD; a value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String replace = termEnd.substring(0, 10).replace("-", "/");
        termPointViewHolder.endDateView.setText(replace);
        String pointValue = NetworkUtils.formatNumber(termPointInfo.getTermPoint());
        termPointViewHolder.pointsView.setText(pointValue);
    }
}
