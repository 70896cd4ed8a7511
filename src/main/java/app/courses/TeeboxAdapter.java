/*
 * Shows a course's teeboxes as a single-choice list of unique teebox names and gives back the
 * teebox behind the chosen name. The constructor sorts the teeboxes by tee number and collects
 * their names in first-seen order. It preselects the name of the teebox whose tee number equals
 * the course's most convenient teebox ID. Row clicks move selectedIndex and update the check boxes
 * of visible rows. getSelectedTeebox then maps the selected name back to a Teebox.
 */
package app.courses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

public final class TeeboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final RecyclerView recyclerView;
    public final CourseInfo course;
    public final List<Teebox> teeboxes;
    /**
     * A raw list of the String names; binding casts each entry to CharSequence.
     */
    public final ArrayList teeboxNames;
    public Teebox selectedTeebox;
    /**
     * Stays 0, the first name, when no teebox matches the most convenient ID.
     */
    public int selectedIndex = 0;

    public TeeboxAdapter(CourseInfo course, RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        this.course = course;
        this.teeboxes = course.getTeeboxes();
        this.teeboxNames = new ArrayList();

        // Sort the teeboxes by tee number and collect the unique teebox names
        AbstractCollection<String> uniqueNames = new LinkedHashSet<>();

        // Sorts the list returned by getTeeboxes in place, so names come out in order of their
        // lowest tee number. Example: tees 3 Blue, 1 Red and 2 Blue give the names [Red, Blue].
        teeboxes.sort(Comparator.comparingInt(new TeeNumberKey()));
        for (int i = 0; i < teeboxes.size(); i++)
        {
            // Remember the course's most convenient teebox
            if (teeboxes.get(i).getTeeNumber().equals(course.getMostConvenientTeeboxID()))
            {
                // If several tee numbers match, the last one in sorted order wins.
                selectedTeebox = teeboxes.get(i);
            }

            uniqueNames.add(teeboxes.get(i).getTeeboxName());
        }

        // Convert back to ArrayList
        teeboxNames.addAll(uniqueNames);

        for (int i = 0; i < teeboxNames.size(); i++)
        {
            // In the example above with a most convenient ID of "3", selectedTeebox is tee 3 Blue
            // and selectedIndex becomes 1.
            if ((selectedTeebox != null) && (teeboxNames.get(i).equals(selectedTeebox.getTeeboxName())))
            {
                selectedIndex = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_course_selection_multiple, parent, false);

        return new TeeboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TeeboxViewHolder vh = (TeeboxViewHolder) holder;

        Object item = teeboxNames.get(position);
        CharSequence itemText = (CharSequence) item;
        vh.nameView.setText(itemText);

        boolean selected = (selectedIndex == position);
        vh.checkBox.setChecked(selected);
        // The box can't be clicked, so the row click below is the only way to change the
        // selection.
        vh.checkBox.setClickable(false);

        vh.itemView.setOnClickListener(v -> {
            // uncheck previously selected item
            TeeboxViewHolder previousVH = (TeeboxViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedIndex);
            if (previousVH != null)
            {
                // 以前のチェックを外す
                previousVH.checkBox.setChecked(false);
            }

            // update index for currently selected item
            selectedIndex = vh.getBindingAdapterPosition();
            vh.checkBox.setChecked(true);
        });
    }

    @Override
    public int getItemCount()
    {
        return teeboxNames.size();
    }

    public Teebox getSelectedTeebox()
    {
        // The preselected teebox is returned while its name is still selected. For any other name,
        // the first teebox in sorted order with that name is returned, or null if none has it.
        if ((selectedTeebox != null) && ((String) teeboxNames.get(selectedIndex)).equals(selectedTeebox.getTeeboxName()))
        {
            return selectedTeebox;
        }
        else
        {
            for (Teebox teebox : teeboxes)
            {
                if (teebox.getTeeboxName().equals(teeboxNames.get(selectedIndex)))
                {
                    return teebox;
                }
            }
        }

        return null;
    }

    public static final class TeeboxViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nameView;
        public final CheckBox checkBox;

        public TeeboxViewHolder(View view)
        {
            super(view);
            nameView = view.findViewById(R.id.content);
            checkBox = view.findViewById(R.id.check);
        }
    }
}
