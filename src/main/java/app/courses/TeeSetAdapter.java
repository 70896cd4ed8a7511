/*
 * Lists a facility's tee sets as rows with a check box. Each row's checked flag is kept in
 * checkedStates by position, so reused rows show the right state. Tapping the name toggles the
 * check box. Every change of the box goes to a TeeSetCheckListener, whether it comes from a tap or
 * from setChecked during binding. That listener caps the selection, writes checkedStates and
 * updates the selection activity.
 */
package app.courses;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

public final class TeeSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List<TeeSet> teeSets;
    /**
     * Keyed by adapter position, and filled with false for every tee set at construction.
     */
    public final SparseBooleanArray checkedStates;
    /**
     * When this is non-null, TeeSetCheckListener casts it to CallbackDispatcher and casts its
     * target to the selection activity.
     */
    public TeeSetSelectionListener listener;

    public interface TeeSetSelectionListener
    {
    }

    public TeeSetAdapter(List<TeeSet> teeSets) 
    {
        this.teeSets = teeSets;
        
        // Initialize the checked states array
        checkedStates = new SparseBooleanArray();
        for (int i = 0; i < teeSets.size(); i++) 
        {
            checkedStates.put(i, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_course_selection_multiple, parent, false);
        return new TeeSetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TeeSetViewHolder setViewHolder = (TeeSetViewHolder) holder;
        setViewHolder.bindTeeSet(teeSets.get(position));
        // setChecked here can fire the check listener, because the box may change state while
        // being bound.
        setViewHolder.setChecked(checkedStates.get(position));
    }

    @Override
    public int getItemCount() 
    {
        return teeSets.size();
    }

    /**
     * Not static, so that adapter() can reach the enclosing adapter's checked states and listener.
     */
    public final class TeeSetViewHolder extends RecyclerView.ViewHolder 
    {
        public final TextView nameView;
        public final CheckBox checkBox;
        public TeeSet teeSet;

        public TeeSetViewHolder(View view) 
        {
            super(view);
            nameView = view.findViewById(R.id.content);
            checkBox = view.findViewById(R.id.check);

            // Tapping the label flips the box, which fires the same check listener as tapping the
            // box itself.
            nameView.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

            checkBox.setOnCheckedChangeListener(new TeeSetCheckListener(this, view));
        }

        // The adapter this holder belongs to
        TeeSetAdapter adapter()
        {
            return TeeSetAdapter.this;
        }

        void bindTeeSet(TeeSet teeSet) 
        {
            this.teeSet = teeSet;
            nameView.setText(teeSet.getTeeSetName());
        }

        void setChecked(boolean checked) 
        {
            checkBox.setChecked(checked);
        }
    }
}
