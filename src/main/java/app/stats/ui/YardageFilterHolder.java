/*
 * Holder for the yardage filter row whose mutable YardageFilterState is read by
 * CoursesFilterClickListener when the dialog opens.
 */
package app.stats.ui;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectionItemBinding;

public final class YardageFilterHolder extends BindingViewHolder<SelectionItemBinding> {
    public static final int viewType = 0;

    public final YardageFilterState state;

    public YardageFilterHolder(RecyclerView parent, YardageFilterState state) {
        super(SelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        this.state=state;
    }

    public static final class YardageFilterState {
        public String title;
        /**
         * An empty yearFilter or monthFilter counts as unset, and yardFilter "All" means no yard
         * filter. CoursesFilterClickListener checks these three values in the order month, year,
         * yard.
         */
        public String yearFilter = "";
        public String monthFilter = "";
        public String yardFilter = "All";
        public boolean enabled = false;

        public YardageFilterState(String title) {
            this.title=title;
        }
    }
}
