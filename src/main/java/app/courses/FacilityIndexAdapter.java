/*
 * Groups a facility list into sections for a sectioned list. SyveVanAdapter in FACILITY mode
 * creates and binds each facility row, and this class supplies the header views. Both adapters
 * hold the same facilities list, so an entry position here points to the same facility in the row
 * adapter. Each header's title comes from getSectionTitle. It reduces the facility's kana name to
 * one leading character, or to "-" when the name is empty or starts with a Latin letter, a digit
 * or a katakana character.
 */
package app.courses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SectionTitleProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

import app.sections.SectionedAdapter;

// Section titles for the facility list, taken from the first kana of each name
public final class FacilityIndexAdapter extends SectionedAdapter<FacilityIndexAdapter.FacilityIndexViewHolder, SyveVanAdapter.SyveVanViewHolder> implements SectionTitleProvider
{
    /**
     * Shared with rowAdapter; the order of this list is the order of the entries.
     */
    public final ArrayList<FacilityInfo> facilities;
    public String lastSection = null;
    public String currentSection = null;
    /**
     * Anchored to the start, so it tests only the first character of the string it is given.
     */
    public final Pattern latinInitialPattern = Pattern.compile("^[a-zA-Z0-9]");

    /**
     * Builds and binds the facility rows, as the plain facility list does.
     */
    public final SyveVanAdapter rowAdapter;

    public FacilityIndexAdapter(ArrayList<FacilityInfo> facilities)
    {
        this.facilities = facilities;
        this.rowAdapter = new SyveVanAdapter(facilities, SyveVanAdapter.SyveVanMode.FACILITY);
    }

    @Override
    public int getEntryCount()
    {
        return facilities.size();
    }

    @Override
    public FacilityIndexViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        TextView titleView = new TextView(parent.getContext());
        // Converts 8dp to pixels. At density 2.0 this is 16 px, giving 32 px left and right and 16
        // px top and bottom. The cast drops any fractional pixel.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        titleView.setPadding(2 * padding, padding, 2 * padding, padding);
        titleView.setBackgroundColor(parent.getContext().getColor(jp.co.valvilio.golf.playersapp.R.color.rak_gray_level_4));
        return new FacilityIndexViewHolder(titleView);
    }

    @Override
    public void onBindHeaderViewHolder(FacilityIndexViewHolder holder, String title)
    {
        holder.nameView.setText(title);
    }

    @Override
    public SyveVanAdapter.SyveVanViewHolder onCreateItemViewHolder(ViewGroup parent)
    {
        // View type 0 is passed because the row adapter inflates the same layout whatever the
        // type.
        return (SyveVanAdapter.SyveVanViewHolder) rowAdapter.onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindItemViewHolder(SyveVanAdapter.SyveVanViewHolder holder, int entryPosition)
    {
        // The entry position indexes the shared facilities list directly, so no section offset is
        // applied here.
        rowAdapter.onBindViewHolder(holder, entryPosition);
    }

    /**
     * A name starting with a hiragana character yields that character. A name starting with "A",
     * "7" or a katakana character yields "-", and so does a name that is empty after trimming.
     */
    public String getSectionTitle(int position)
    {
        String facilityName = facilities.get(position).getNameKana().trim();

        if (facilityName.isEmpty())
        {
            facilityName = "-";
        }
        else
        {
            facilityName = facilityName.substring(0, 1);
        }

        if (latinInitialPattern.matcher(facilityName).find())
        {
            facilityName = "-";
        }

        // Only a real first character reaches the katakana test, never the "-" placeholder.
        if (!facilityName.equalsIgnoreCase("-"))
        {
            final Character.UnicodeBlock section = Character.UnicodeBlock.of(facilityName.toCharArray()[0]);

            if (section == Character.UnicodeBlock.KATAKANA)
            {
                facilityName = "-";
            }
        }

        return facilityName;
    }

    public static final class FacilityIndexViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nameView;

        public FacilityIndexViewHolder(View view)
        {
            super(view);
            nameView = (TextView) view;
        }
    }
}
