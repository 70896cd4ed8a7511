/*
 * Builds the club analysis section of a stats list. The outer holder inflates a layout holding a
 * nested club RecyclerView and a club setting label, and ClubAdapter fills that nested list with
 * one card per ClubModel. Each card shows the club name, its shortest and longest yards when both
 * are non-negative, and a ClubDistanceView scaled against the longest max yard in the whole list.
 * A tap on a card goes to a ClickDispatcher built with the adapter and that card's club. Both
 * inflation paths throw a NullPointerException naming the first required view the layout lacks.
 */
package app.stats.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClubAdapterItemBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.components.ClickDispatcher;

import functions.ResultConsumer;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.ClubModel;
import jp.co.valvilio.golf.playersapp.utils.customViews.ClubDistanceView;

import androidx.viewbinding.ViewBindings;

public final class ClubAnalysisHolder extends BindingViewHolder<RecyclerBinding> {
    /**
     * It has the same value, 0, as the viewType of PuttingViewHolder, SimpleFilterHolder and
     * YardageFilterHolder.
     */
    public static final int viewType = 0;

    public final ResultConsumer<String> onSelected;
    public final Activity activity;

    /**
     * Inflation runs inside the super call, so a layout missing a view throws before activity and
     * onSelected are assigned.
     */
    public ClubAnalysisHolder(RecyclerView parent, Activity activity, ResultConsumer onSelected) {
        super(inflateBinding(parent));
        this.activity=activity;
        this.onSelected=onSelected;
    }

    /**
     * The view is inflated without attaching, so the RecyclerView adds it itself. The variable id
     * always holds the last id looked up, which lets the error name the view that was missing.
     */
    private static RecyclerBinding inflateBinding(RecyclerView parent){
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rak_stats_item_club_analysis, parent, false);
        int id=R.id.club_list;
        final RecyclerView clubList = ViewBindings.findChildViewById(itemView,R.id.club_list);
        final TextView clubSetting;
        // Short-circuit evaluation looks up club_setting only after club_list is found. For
        // example, if club_list is absent, id stays club_list and that name is reported.
        if(clubList!=null && (clubSetting=ViewBindings.findChildViewById(itemView,(id=R.id.club_setting)))!=null)
            return new RecyclerBinding((LinearLayout) itemView,clubList,clubSetting);
        final String resourceName=itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class ClubAdapter extends RecyclerView.Adapter<BindingViewHolder<ClubAdapterItemBinding>> {
        /**
         * The list is kept by reference. Items and the count are read from it on every bind, so
         * whoever changes it must notify the adapter.
         */
        public final List<ClubModel> clubs;
        public final ResultConsumer<String> selectListener;

        public ClubAdapter(List<ClubModel> clubs, ResultConsumer selectListener) {
            this.clubs=clubs;
            this.selectListener=selectListener;
        }

        @Override
        public BindingViewHolder<ClubAdapterItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rak_stats_item_club_analysis_item, parent, false);
            int id;
            final ClubDistanceView background;
            final TextView clubName;
            final TextView longestYard;
            final TextView shortestYard;
            final Group yardGroup;
            final TextView yardage;
            // Checks run in order and stop at the first missing view. chevron_right and
            // yard_separator must exist, but they are not stored in the binding.
            if((background=ViewBindings.findChildViewById(itemView,(id=R.id.background)))!=null &&
                    (ViewBindings.findChildViewById(itemView,(id=R.id.chevron_right)))!=null &&
                    (clubName=ViewBindings.findChildViewById(itemView,(id=R.id.club_name)))!=null &&
                    (longestYard=ViewBindings.findChildViewById(itemView,(id=R.id.longest_yard)))!=null &&
                    (shortestYard=ViewBindings.findChildViewById(itemView,(id=R.id.shortest_yard)))!=null &&
                    (yardGroup=ViewBindings.findChildViewById(itemView,(id=R.id.yard_group)))!=null &&
                    (ViewBindings.findChildViewById(itemView,(id=R.id.yard_separator)))!=null &&
                    (yardage=ViewBindings.findChildViewById(itemView,(id=R.id.yardage)))!=null)
                return new BindingViewHolder<>(new ClubAdapterItemBinding((CardView) itemView, background, clubName,
                        longestYard, shortestYard, yardGroup, yardage));
            final String resourceName=itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ClubAdapterItemBinding> holder, int position) {
            final ClubAdapterItemBinding binding=holder.binding;
            final ClubModel club=clubs.get(position);
            binding.clubName.setText(club.getClubName());

            // A negative min or max hides both the yard range and the yardage label, while 0 still
            // counts as known. For example, min -1 with max 250 hides both.
            if (club.getMinYard() < 0 || club.getMaxYard() < 0) {
                binding.yardGroup.setVisibility(View.GONE);
                binding.yardage.setVisibility(View.GONE);
            } else {
                binding.yardGroup.setVisibility(View.VISIBLE);
                binding.yardage.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the int into its decimal text, so 150
                // becomes "150".
                String yrds = club.getMinYard() + "";
                binding.shortestYard.setText(yrds);
                String yrds2 = club.getMaxYard() + "";
                binding.longestYard.setText(yrds2);
            }

            int maxDistance = 0;


            // Longest max yard among all clubs, -1 when there are none
            if (clubs.size() < 1) {
                maxDistance = -1;
            } else if (clubs.size() == 1) {
                maxDistance = clubs.get(0).getMaxYard();
            } else {
                int maxDis=0;
                // The strict comparison keeps the earliest index when values tie. With max yards
                // 200, 250, 250, maxDis ends at 1 and maxDistance is 250. Negative values take
                // part too, so if every club has -1, the result is -1.
                for (int i = 1; i < clubs.size(); i++)
                    if (clubs.get(maxDis).getMaxYard()<clubs.get(i).getMaxYard())
                        maxDis=i;
                maxDistance = clubs.get(maxDis).getMaxYard();
            }

            // These are plain field writes, so invalidate is needed to make the view redraw with
            // the new range.
            binding.background.maxDistance = maxDistance;
            binding.background.lowerDistance = club.getMinYard();
            binding.background.upperDistance = club.getMaxYard();
            binding.background.invalidate();

            // Each bind sets a new listener that replaces the old one, so a recycled card
            // dispatches its current club and not a previous one.
            binding.root.setOnClickListener(new ClickDispatcher(4, this, club));
        }

        @Override
        public int getItemCount() {
            return clubs.size();
        }
    }
}
