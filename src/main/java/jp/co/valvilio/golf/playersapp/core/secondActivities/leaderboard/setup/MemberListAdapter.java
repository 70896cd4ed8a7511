/*
 * Turns a participant list into MemberItem rows and binds each row in one of two visual states.
 * Rows that are pending add show the added container with an action button. That button is
 * labelled Owner, Partner or Select by matching the row's resolved participant id against the
 * selectedNames list. Other rows show the edit container together with the error container.
 * setMemberList replaces all rows and forces a full refresh. Click listeners are attached once per
 * created holder, plus a Select listener on each binding of an unselected row.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.club.detail.ClickActionListener;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;

import app.callbacks.ClickDispatcher;

import app.leaderboard.callbacks.ActivityButtonClickListener;

public final class MemberListAdapter extends RecyclerView.Adapter<MemberViewHolder> {
    /**
     * Used for inflating rows and for resolving strings, colours and drawables.
     */
    public final Context context;
    /**
     * Row models in display order; an adapter position indexes this list directly.
     */
    public final ArrayList<MemberViewHolder.MemberItem> items = new ArrayList<>();
    /**
     * The adapter's own copy, so later changes to the caller's list do not affect it. Entries are
     * compared with participant ids, not display names.
     */
    public final ArrayList<String> selectedNames = new ArrayList<>();

    public MemberListAdapter(Context context, ArrayList<String> selectedNames) {
        this.context = context;
        if (selectedNames != null) {
            this.selectedNames.addAll(selectedNames);
        }
    }

    /**
     * A null list leaves the adapter empty instead of throwing. notifyDataSetChanged redraws every
     * row, because no per-item diff is computed.
     */
    public void setMemberList(List<Participant> participantList) {
        items.clear();
        if (participantList != null) {
            for (Participant participant : participantList) {
                items.add(new MemberViewHolder.MemberItem(participant));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        MemberViewHolder.MemberItem item = items.get(position);

        // Items built from participants keep an empty topLabel, so for them this is true exactly
        // when the name is non-empty.
        boolean pendingAdd = item.isPendingAdd();

        TextView checkNameTextView = holder.nameEditText;
        TextView addedNameTextView = holder.addedNameText;

        if (pendingAdd) {

            String name = item.name;
            addedNameTextView.setText(name);
            // The edit field also gets the name, so switching the row to edit mode starts
            // pre-filled.
            checkNameTextView.setText(name);

            holder.showAddedState();

            // vị trí 0 trong selectedNames là owner, các vị trí khác là partner
            TextView actionButton = holder.actionButton;

            boolean isOwner = false;
            boolean isPartner = false;

            // The scan stops at the first non-empty entry equal to the row's id. Example:
            // selectedNames ["p1","p4"]. Id "p4" matches at index 1 and becomes Partner. "p1"
            // matches at index 0 and becomes Owner only, since isPartner is reset. "p9" matches
            // nothing and gets Select.
            for (int index = 0; index < this.selectedNames.size(); ++index) {
                String name2 = (String)this.selectedNames.get(index);
                if (!TextUtils.isEmpty(name2) && item.resolveParticipantId().equals(name2)) {
                    isPartner = true;
                    if (index == 0) {
                        isOwner = true;
                    }

                    if (index == 0) {
                        isPartner = false;
                    }
                    break;
                }
            }

            // Only unselected rows get a click listener; Owner and Partner rows have any
            // listener left by an earlier binding cleared here.
            if (!isOwner && !isPartner) {
                actionButton.setText(this.context.getString(R.string.select));
                actionButton.setTextColor(ContextCompat.getColor(this.context, R.color.ns_white));
                actionButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_dark_blue);
                actionButton.setOnClickListener(new ClickActionListener(2, this, item));
            } else {
                // The background resource and colour are both cleared, so a recycled view that
                // last showed the blue Select style now shows plain grey text.
                actionButton.setText(this.context.getString(isOwner ? R.string.owner : R.string.partner));
                actionButton.setTextColor(ContextCompat.getColor(this.context, R.color.rak_gray_level_6));
                actionButton.setBackgroundResource(0);
                actionButton.setBackgroundColor(0);
                actionButton.setOnClickListener(null);
            }


        } else {
            // Non-pending rows show their topLabel in the edit field and display the error
            // container.
            checkNameTextView.setText(item.topLabel);
            // show errorText
            holder.showErrorState();
        }
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.cell_rak_add_member, parent, false);
        // With deletable false, the edit button is visible and the delete button is gone.
        final MemberViewHolder holder = new MemberViewHolder(view, false);

        // These listeners are set once when the holder is created, not on each bind. They receive
        // the holder, so they act on whatever item it currently shows.
        holder.editButton.setOnClickListener(new ClickDispatcher(12, holder));
        holder.addedNameText.setOnClickListener(new ActivityButtonClickListener(holder, 0));
        holder.updateButton.setOnClickListener(new ClickActionListener(3, this, holder));
        return holder;
    }
}
