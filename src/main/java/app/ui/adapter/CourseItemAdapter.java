/*
 * Backs a dropdown of facilities that narrows as the user types. The full list stays in
 * facilities, while the adapter's displayed list starts as a copy and is replaced on each filter
 * pass. getView shows each facility's name, and convertResultToString gives that name back for a
 * chosen row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

/**
 * Course suggestions for the round and photo search fields: each row shows a facility's name, and
 * typing keeps the facilities whose name contains the typed text.
 */
public final class CourseItemAdapter extends ArrayAdapter<FacilityInfo> {

    public final List<FacilityInfo> facilities;

    public CourseItemAdapter(Context context, List<FacilityInfo> facilities) {
        // A copy is passed so that clear() and addAll() in publishResults change only the
        // displayed rows; filtering the caller's list in place would lose the non-matching
        // facilities needed by later, wider searches.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(facilities));
        this.facilities = facilities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        FacilityInfo facility = getItem(position);
        view.setText(facility != null ? facility.getName() : "");
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<FacilityInfo> matches = new ArrayList<>();
                // Null text becomes "", which every name contains, so clearing the field shows all
                // named facilities; Locale.ROOT keeps matching the same whatever the device
                // language.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (FacilityInfo facility : facilities) {
                    // A facility without a name never matches, not even for empty text.
                    if (facility.getName() != null && facility.getName().toLowerCase(Locale.ROOT).contains(typed)) {
                        matches.add(facility);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results.values != null) {
                    addAll((List<FacilityInfo>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((FacilityInfo) resultValue).getName();
            }
        };
    }
}
