/*
 * Supplies the holder for one club-history row, which shows date, facility, course, hole and
 * distance with a remove button, plus the immutable item that feeds it. Construction inflates the
 * row layout and checks every required child, throwing a NullPointerException that names the first
 * one missing. bind wipes the texts, restores a white background and drops the remove handler.
 * ItemBinder with kind 0 then fills the row from a ClubHistoryItem and installs a handler that
 * passes the item's id to onRemove.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.golf.screens.ResultDispatcher;
import app.ui.binding.ClubHistoryItemBinding;
import androidx.viewbinding.ViewBinding;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

import java.util.Calendar;

public final class ClubHistoryItemHolder extends BindingViewHolder {
    public static final int VIEW_TYPE = 0;

    /**
     * Fields are boxed, so id, hole number and distance may be null; ItemBinder prints a null hole
     * or distance as the text null.
     */
    public static final class ClubHistoryItem {
        public final Calendar date;
        public final Long distance;
        public final String courseName;
        public final String facilityName;
        public final Long holeNumber;
        public final Long id;
        public final ResultConsumer<Long> onRemove;

        /**
         * onRemove arrives as a ResultDispatcher but is stored as a ResultConsumer of Long, so it
         * receives the Long id of this row. Parameters run id, date, facility, course, hole,
         * distance.
         */
        public ClubHistoryItem(Long id, Calendar date, String facilityName, String courseName, Long holeNumber, Long distance, ResultDispatcher onRemove) {
            this.id = id;
            this.date = date;
            this.facilityName = facilityName;
            this.courseName = courseName;
            this.holeNumber = holeNumber;
            this.distance = distance;
            this.onRemove = onRemove;
        }
    }

    public ClubHistoryItemHolder(RecyclerView parent) {
        super(createBinding(parent));
    }

    private static ClubHistoryItemBinding createBinding(RecyclerView parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.club_detail_history_item, parent, false);
        // Lookups run in a fixed order and id holds the current one, so the message always names
        // the first child not found.
        int id = R.id.club_history_course_text;
        TextView courseName = (TextView) ViewBindings.findChildViewById(view, R.id.club_history_course_text);
        if (courseName != null) {
            id = R.id.club_history_date_text;
            TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.club_history_date_text);
            if (date != null) {
                id = R.id.club_history_distance_text;
                TextView distance = (TextView) ViewBindings.findChildViewById(view, R.id.club_history_distance_text);
                if (distance != null) {
                    id = R.id.club_history_facility_text;
                    TextView facility = (TextView) ViewBindings.findChildViewById(view, R.id.club_history_facility_text);
                    if (facility != null) {
                        id = R.id.club_history_hole;
                        TextView hole = (TextView) ViewBindings.findChildViewById(view, R.id.club_history_hole);
                        if (hole != null) {
                            id = R.id.club_history_remove_image;
                            ImageView removeView = (ImageView) ViewBindings.findChildViewById(view, R.id.club_history_remove_image);
                            if (removeView != null) {
                                id = R.id.item_layout;
                                LinearLayout parentView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.item_layout);
                                // item_layout must exist for the row to build, but the binding is
                                // created from the root FrameLayout and the six other views only.
                                if (parentView != null) {
                                    return new ClubHistoryItemBinding((FrameLayout) view, courseName, date, distance, facility, hole, removeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

    @Override
    public void bind(ViewBinding binding) {
        ClubHistoryItemBinding itemBinding = (ClubHistoryItemBinding) binding;
        itemBinding.dateView.setText(null);
        itemBinding.courseNameView.setText(null);
        itemBinding.facilityNameView.setText(null);
        itemBinding.distanceView.setText(null);
        itemBinding.holeView.setText(null);
        // ItemBinder may switch the background to grey, so resetting to white here stops a
        // recycled row from keeping that grey.
        itemBinding.root.setBackgroundColor(context.getColor(R.color.ns_white));
        // Clearing the listener keeps a recycled row from removing its previous item before it is
        // rebound.
        itemBinding.removeView.setOnClickListener(null);
    }
}
