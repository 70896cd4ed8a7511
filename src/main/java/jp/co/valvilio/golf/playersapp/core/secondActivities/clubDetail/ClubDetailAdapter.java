/*
 * Feeds a RecyclerView with seven fixed rows at positions 0 to 6, each with its own holder type,
 * then one row per club history item, then a trailing loading row. Callers fill the public fields
 * and call the setters or setClubs. onBindViewHolder reads those fields whenever a row binds, so a
 * field change shows only after its position is notified. setClubs diffs the old and new history
 * lists and dispatches only the changed rows. When the loading row attaches while loaded is false,
 * pendingAction runs.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClubHeatMapBinding;
import io.reactivex.functions.Action;
import app.club.detail.ClubDetailHolder;
import app.club.detail.BindingViewHolder;
import app.club.detail.ClubDistanceViewHolder;
import app.club.detail.ClubHeaderHolder;
import app.club.detail.ClubHistoryHeaderHolder;
import app.club.detail.ClubHistoryItemHolder;
import app.club.detail.ClubStatsHolder;
import app.club.detail.FacilityListHolder;
import app.club.detail.ItemBinder;
import app.club.detail.LoadingHolder;
import app.club.detail.MultiActionHandler;
import app.club.detail.PeriodFilterHolder;
import app.club.detail.VisibilityConsumer;
import app.golf.screens.ResultDispatcher;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public final class ClubDetailAdapter extends RecyclerView.Adapter {
    public FacilityListHolder.FacilityFilter itemListener;
    public PeriodFilterHolder.PeriodFilter filterListener;
    public ClubDetailHolder.ClubDetailData clubData;
    public ClubHeaderHolder.ClubInfo headerListener;
    public ClubStatsHolder.ClubStatsRow titleData;
    /**
     * Starts as three nulls, which onBindViewHolder turns into -1.0F for each distance.
     */
    public ClubDistanceViewHolder.LongTriple chartData = new ClubDistanceViewHolder.LongTriple(null, null, null);
    /**
     * Reset to false by setClubs; while false, the loading row is bound with true and attaching it
     * runs pendingAction.
     */
    public boolean loaded = false;
    /**
     * Passed to both the period filter row and the facility list row when they bind.
     */
    public boolean showFilter = true;
    /**
     * Run from onViewAttachedToWindow; anything it throws is printed, not rethrown.
     */
    public Action pendingAction;
    /**
     * Null counts as empty in getItemCount and getItemViewType. Replace it through setClubs so the
     * diff is dispatched; assigning the field directly notifies nothing.
     */
    public List<ClubHistoryItemHolder.ClubHistoryItem> clubItems;

    public final void setFilterListener(PeriodFilterHolder.PeriodFilter filterListener) {
        this.filterListener = filterListener;
        // Position 1 is the period filter row, the only row bound with filterListener.
        notifyItemChanged(1);
    }

    public final void setItemListener(FacilityListHolder.FacilityFilter itemListener) {
        this.itemListener = itemListener;
        // Position 2 is the facility list row, the only row bound with itemListener.
        notifyItemChanged(2);
    }

    // Seven fixed rows, then the club history rows, then one trailing loading row.
    @Override
    public final int getItemCount() {
        // With three history items this returns 11: fixed rows at 0 to 6, history at 7 to 9,
        // loading at 10.
        return (clubItems != null? clubItems.size():0) + 7 + 1;
    }

    /**
     * Fixed positions return their own position as the type, every history row shares type 7, and
     * anything after them returns -1. With three items: position 4 gives 4, position 9 gives
     * min(9, 7) = 7, and position 10 gives -1.
     */
    @Override
    public final int getItemViewType(int position) {
        int clubsOffset = 7;
        int clubsCount = clubItems!=null? clubItems.size():0;

        if (position < clubsOffset + clubsCount) {
            return Math.min(position, clubsOffset);
        } else {
            // -1 matches no case in onCreateViewHolder, so it falls through to LoadingHolder.
            return -1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        // The cast needs the parent to be a RecyclerView; any other ViewGroup throws
        // ClassCastException.
        RecyclerView parent = (RecyclerView) viewGroup;
        return
                ((viewType == 0) ? new ClubHeaderHolder(parent)
                        : (viewType == 1) ? new PeriodFilterHolder(parent)
                        : (viewType == 2) ? new FacilityListHolder(parent)
                        : (viewType == 3) ? new ClubDetailHolder(parent)
                        : (viewType == 4) ? new ClubStatsHolder(parent)
                        : (viewType == 5) ? new ClubDistanceViewHolder(parent)
                        : (viewType == 6) ? new ClubHistoryHeaderHolder(parent)
                        : (viewType == 7) ? new ClubHistoryItemHolder(parent)
                        : new LoadingHolder(parent)
                );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder created above to be a BindingViewHolder.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        if (holder instanceof ClubHeaderHolder) {
            bindingViewHolder.runWithBinding(new MultiActionHandler(0, bindingViewHolder, headerListener));
        } else if (holder instanceof PeriodFilterHolder) {
            PeriodFilterHolder periodFilterHolder = (PeriodFilterHolder) bindingViewHolder;
            periodFilterHolder.runWithBinding(new ItemBinder(periodFilterHolder, showFilter, filterListener));
        } else if (holder instanceof FacilityListHolder) {
            bindingViewHolder.runWithBinding(new HolderBindAction(1, bindingViewHolder, itemListener, showFilter));
        } else if (holder instanceof ClubDetailHolder) {
            bindingViewHolder.runWithBinding(new com.facebook.login.l_2(1, clubData));
        } else if (holder instanceof ClubStatsHolder) {
            bindingViewHolder.runWithBinding(new ResultDispatcher(2, titleData));
        } else if (holder instanceof ClubDistanceViewHolder) {
            ClubDistanceViewHolder distanceHolder = (ClubDistanceViewHolder) bindingViewHolder;
            ClubHeatMapBinding binding = distanceHolder.binding;
            // chartData holds three nulls until the club detail answer arrives, so the chart
            // first shows dashes.
            ClubDistanceViewHolder.LongTriple triple = chartData;
            Long first = triple.first;
            // A null part becomes -1.0F; for example (120, null, 95) gives setDistances(120f, -1f,
            // 95f).
            float firstValue = first != null ? first.longValue() : -1.0F;
            Long second = triple.second;
            float secondValue = second != null ? second.longValue() : -1.0F;
            Long third = triple.third;
            float thirdValue = third != null ? third.longValue() : -1.0F;
            try {
                ((ClubHeatMapBinding) binding).heatMapLayout.setDistances(firstValue, secondValue, thirdValue);
            } catch (Exception e) {
                e.printStackTrace();
                // Fall back to a full rebind when the chart cannot be updated directly.
                try {
                    distanceHolder.bind(binding);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else if (holder instanceof ClubHistoryHeaderHolder) {
            // True only when at least one history item exists; setClubs notifies position 6 so
            // this check runs again.
            bindingViewHolder.runWithBinding(new VisibilityConsumer(0, clubItems !=null && clubItems.size() > 0));
        } else if (holder instanceof ClubHistoryItemHolder) {
            // History rows start at position 7, so position 9 maps to index 2.
            int itemPosition = position - 7;

            // An out-of-range position leaves the holder unbound instead of throwing.
            if (0 <= itemPosition && itemPosition < clubItems.size()) {
                ClubHistoryItemHolder.ClubHistoryItem item = clubItems.get(itemPosition);
                ClubHistoryItemHolder itemHolder = (ClubHistoryItemHolder) bindingViewHolder;
                // The flag is true for odd indexes (1, 3, 5...). indexOf returns the first equal
                // item, so an equal duplicate takes that first item's flag.
                itemHolder.runWithBinding(new ItemBinder(itemHolder, item, clubItems.indexOf(item) % 2 == 1));
            }

        } else if (holder instanceof LoadingHolder) {
            // The loading row is bound with the inverse of loaded.
            bindingViewHolder.runWithBinding(new VisibilityConsumer(1, !loaded));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        try {
            // Recycling rebinds the holder's own binding; a failure is printed and swallowed so
            // recycling carries on.
            bindingViewHolder.bind(bindingViewHolder.binding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;

        // Runs every time the loading row attaches while loaded is false and an action is set.
        // Nothing here sets loaded, so each new attach runs it again.
        if (bindingViewHolder instanceof LoadingHolder && pendingAction!=null && !loaded) {
            try {
                pendingAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setClubs(ArrayList items) {
        // Built from this adapter before clubItems is replaced, so the diff compares the list
        // still on screen with the new one.
        PaddedShotList oldItems = new PaddedShotList(this);
        PlaceholderShotList newItems = new PlaceholderShotList(items);
        ClubDiffCallback callback = new ClubDiffCallback(oldItems, newItems);

        DiffUtil.DiffResult results = DiffUtil.calculateDiff(callback);

        // Set back to false so the loading row is bound with true and attaching it can run
        // pendingAction again.
        loaded = false;
        clubItems = items;

        // The history header is notified separately because its state depends on whether the new
        // list is empty.
        notifyItemChanged(6);
        // Dispatched after clubItems is set, so rows the diff inserts or changes bind against the
        // new list.
        results.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
}
