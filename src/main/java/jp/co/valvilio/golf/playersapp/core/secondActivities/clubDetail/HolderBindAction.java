/*
 * Binds one facility selector row. It sizes the row by the flag, shows the title and the chosen
 * facility's name, and wires the selector tap to open the facility choice. Holder and data are
 * fixed at construction; only the view binding arrives with each call.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.club.detail.BindingViewHolder;
import app.club.detail.ClickActionListener;
import app.club.detail.FacilityListHolder;
import app.ui.binding.SelectionItemBinding;
import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;

/**
 * Row binder group; kind picks the body, holder and data are the captured row and its filter, and
 * flag whether the row takes up space.
 */
public final class HolderBindAction implements ResultConsumer {
    public final int kind;
    public final BindingViewHolder holder;
    public final Object data;
    public final boolean flag;

    public HolderBindAction(int kind, BindingViewHolder holder, Object data, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void accept(Object binding) {
        // The switch has only a default branch, so every kind value runs the facility body.
        switch (kind) {
            default: {
                // Kind 1: the facility selector row, as ItemBinder binds the period selector. The
                // selected facility's name is shown, or "all courses" with no selection; a tap
                // opens the facility choice dialog.
                FacilityListHolder facilityHolder = (FacilityListHolder) holder;
                // Data of any other type throws ClassCastException; null is allowed and handled
                // below.
                FacilityListHolder.FacilityFilter filter = (FacilityListHolder.FacilityFilter) data;
                SelectionItemBinding itemBinding = (SelectionItemBinding) binding;
                if (flag) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; 0 by 0 hides the
                    // row while it stays in the list.
                    itemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                } else {
                    itemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                }
                itemBinding.titleView.setText(R.string.golf_course_title);
                // The filter arrives later than the row can bind; until then the row only shows
                // its title.
                if (filter != null) {
                    // If a facility is selected but the lookup yields null, the text falls back to
                    // all courses, the same as with no selection.
                    String selectedName = filter.selected != null ? filter.facilities.get(filter.selected) : null;
                    if (selectedName != null) {
                        itemBinding.selectedView.setText(selectedName);
                    } else {
                        itemBinding.selectedView.setText(R.string.club_detail_facility_all);
                    }
                    // The listener is set only once a filter exists; a row bound earlier keeps
                    // whatever listener its view already had.
                    itemBinding.selectView.setOnClickListener(new ClickActionListener(0, facilityHolder, filter));
                }
                return;
            }
        }
    }
}
