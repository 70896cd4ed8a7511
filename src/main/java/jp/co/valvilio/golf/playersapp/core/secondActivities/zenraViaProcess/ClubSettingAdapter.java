/*
 * Backs a list of golf clubs in which each row shows a club name and a switch that mirrors that
 * club's checked flag. Each row's switch changes are handled by a ClubCheckChangeListener bound to
 * the row's position. selectClubs sets the flags in bulk from a list of names, reports a count to
 * the ClubSelector and redraws every row.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;

import selection.ClubSelector;

import zenravia.ui.ClubCheckChangeListener;

public final class ClubSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ClubSettingListener listener;
    /**
     * Rows follow this list's order and each position indexes straight into it, so the list must
     * not change size without a matching notify call.
     */
    public final ArrayList<ClubView> clubs;
    public final HashSet<ClubView> checkedClubs;

    public interface ClubSettingListener {

    }

    /**
     * The ClubSelector is stored as the listener, and selectClubs casts it back to ClubSelector to
     * report counts.
     */
    public ClubSettingAdapter(Context context, ClubSelector listener) {
        this.clubs = new ArrayList<>();
        this.checkedClubs = new HashSet<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubViewHolder(c_2.a(parent, R.layout.cell_golf_club_setting_switch, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ClubView clubView = clubs.get(position);
        final ClubViewHolder clubViewHolder = (ClubViewHolder) holder;
        final String clubName = clubView.getClubName();
        clubViewHolder.clubNameLabel.setText(clubName);
        final SwitchMaterial clubSwitch = clubViewHolder.clubSwitch;
        // The old listener is cleared first because a recycled switch still holds the previous
        // row's listener, which setChecked would otherwise fire with a stale position.
        clubSwitch.setOnCheckedChangeListener(null);
        clubSwitch.setChecked(clubView.isChecked());
        clubSwitch.setOnCheckedChangeListener(new ClubCheckChangeListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return clubs.size();
    }

    public static final class ClubViewHolder extends RecyclerView.ViewHolder {
        public final SwitchMaterial clubSwitch;
        public final TextView clubNameLabel;

        public ClubViewHolder(View itemView) {
            super(itemView);
            this.clubNameLabel = itemView.findViewById(R.id.clubNameTitleLabel);
            this.clubSwitch = itemView.findViewById(R.id.clubSwitch);
        }
    }

    /**
     * Counts the checked flags on the clubs themselves rather than the size of checkedClubs, so
     * three clubs with two flagged gives 2.
     */
    public final int getCheckedCount() {
        int counter = 0;
        for(ClubView clubView : clubs){
            if(clubView.isChecked()){
                counter++;
            }
        }

        return counter;
    }

    /** Turns the club at position off again and redraws its row. */
    public final void uncheckAt(int position) {
        clubs.get(position).setChecked(false);
        notifyItemChanged(position);
    }

    /** Redraws every row after the club list was replaced. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    public final void selectClubs(List<String> selectedClubs) {
        // A null or empty list leaves every flag, the set and the listener untouched.
        if (selectedClubs != null && !selectedClubs.isEmpty()) {
            for(ClubView clubView : clubs){
                // Names are matched exactly through equals, so a club is checked only if its name
                // appears in the list.
                clubView.setChecked(selectedClubs.contains(clubView.getClubName()));
            }
            checkedClubs.clear();
            checkedClubs.addAll(d0_2.A(clubs));
            // The count reported is the size of the name list, so two names with only one matching
            // club still report 2.
            int clubCount = selectedClubs.size();
            ((ClubSelector) listener).updateCount(clubCount);
            notifyDataSetChanged();
        }
    }
}
