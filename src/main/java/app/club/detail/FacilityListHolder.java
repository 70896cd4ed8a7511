/*
 * RecyclerView holder for a facility selection row; bind() resets the row to full width and
 * wrap-content height, with no text and no click handler. FacilityFilter holds the ordered
 * facility map, the current key and the callback run with the chosen key.
 */
package app.club.detail;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectionItemBinding;

import io.reactivex.functions.BiConsumer;

import java.util.LinkedHashMap;

public final class FacilityListHolder extends BindingViewHolder<SelectionItemBinding> {

    public static final int TYPE_FACILITY;

    static {
        TYPE_FACILITY = 0;
    }

    public FacilityListHolder(RecyclerView parent) {
        super(SelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void bind(SelectionItemBinding holder) {
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants.
        holder.root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        holder.selectedView.setText(null);
        holder.selectView.setOnClickListener(null);
    }

    public static final class FacilityFilter {

        public final LinkedHashMap<String, String> facilities;
        public final String selected;
        public final BiConsumer<FacilityFilter, String> onSelect;

        public FacilityFilter(LinkedHashMap<String, String> facilities, String selected, BiConsumer<FacilityFilter, String> onSelect) {
            this.facilities = facilities;
            // A selected key that is absent from the map becomes null, meaning "all", so indexOf
            // in the key list always finds it; for example "x" with keys a and b gives null.
            this.selected = selected != null && !facilities.containsKey(selected) ? null : selected;
            this.onSelect = onSelect;
        }
    }
}
