/*
 * Holder for a filter selection row whose mutable SimpleFilterState is shared with click listeners
 * such as FacilityPickerClickListener.
 */
package app.stats.ui;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectionItemBinding;

public final class SimpleFilterHolder extends BindingViewHolder<SelectionItemBinding> {
    public static final int viewType = 0;

    /**
     * It is held by reference, so a listener reading title at click time sees whatever value was
     * last assigned to it.
     */
    public final SimpleFilterState state;

    public SimpleFilterHolder(RecyclerView parent, SimpleFilterState state) {
        super(SelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        this.state=state;
    }

    public static final class SimpleFilterState {
        public String title;
        public String selectedValue = "";

        public SimpleFilterState(String title) {
            this.title=title;
        }
    }
}
