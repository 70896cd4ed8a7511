/*
 * RecyclerView holder for the club distance heat map. It gets a root view from the distance
 * layout, checks that the heat map child exists and wraps both in a binding. bind() resets the map
 * by setting all three distances to -1.
 */
package app.club.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClubHeatMapBinding;

import androidx.viewbinding.ViewBindings;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.utils.customViews.clubHeatMap.ClubHeatMapLayout;

import lombok.RequiredArgsConstructor;

public final class ClubDistanceViewHolder extends BindingViewHolder<ClubHeatMapBinding> {

    public ClubDistanceViewHolder(RecyclerView recyclerView) {
        super(createBinding(recyclerView));
    }

    private static ClubHeatMapBinding createBinding(RecyclerView parent) {
        View root = androidx.activity.result.c_2.a(parent, R.layout.club_detail_distance, parent, false);
        var heatMapLayout = (ClubHeatMapLayout) ViewBindings.findChildViewById(root, R.id.club_heat_map_layout);
        if (heatMapLayout == null) {
            var id = root.getResources().getResourceName(R.id.club_heat_map_layout);
            // A missing heat map view fails at construction, with the view's resource name in the
            // message, rather than later during binding.
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        return new ClubHeatMapBinding((LinearLayout) root, heatMapLayout);
    }

    @Override
    public void bind(ClubHeatMapBinding binding) {
        binding.heatMapLayout.setDistances(-1f, -1f, -1f);
    }

    @RequiredArgsConstructor
    public static final class LongTriple {

        /**
         * Three boxed Longs with no null check, so any of them may be null.
         */
        public final Long first, second, third;
    }
}
