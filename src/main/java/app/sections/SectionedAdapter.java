/*
 * Turns a flat list into header rows and entry rows for a RecyclerView. Sections.refresh builds
 * two parallel lists, holding one title and one entry position per row, with -1 marking a header.
 * getItemCount, getItemViewType and onBindViewHolder read only those lists, so they stay stale
 * until refresh runs again.
 */
package app.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.SectionTitleProvider;

/**
 * Shows the entries of a list with a header row before the first entry of each section; the
 * sections follow the titles of the entries in list order (see SectionTitleProvider). The rows are
 * worked out again by sections.refresh(), after the list changed.
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, I extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionTitleProvider {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public final Sections sections = new Sections();

    /** The number of entries in the list. */
    public abstract int getEntryCount();

    public abstract H onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(H holder, String title);

    public abstract I onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(I holder, int entryPosition);

    /**
     * The rows: for a header row the section's title, for an entry row its position in the list.
     */
    public final class Sections {
        public final ArrayList<String> titles = new ArrayList<>();
        public final ArrayList<Integer> entries = new ArrayList<>();

        public void refresh() {
            titles.clear();
            entries.clear();
            String current = null;
            for (int i = 0; i < getEntryCount(); i++) {
                String title = getSectionTitle(i);
                // A header is added for the first entry and whenever the title differs from the
                // previous entry's, so a title that returns after another one starts a new
                // section. Example: titles A, A, B, A give the rows header A, 0, 1, header B, 2,
                // header A, 3.
                if (i == 0 || !title.equals(current)) {
                    current = title;
                    titles.add(title);
                    entries.add(-1);
                }
                // Entry rows also record their section's title, so titleAt answers for any row.
                titles.add(title);
                entries.add(i);
            }
        }

        public boolean isHeader(int row) {
            // Header rows are exactly the rows holding -1, since entry positions are never
            // negative.
            return entries.get(row) < 0;
        }

        /** The title of the section that the row belongs to. */
        public String titleAt(int row) {
            return titles.get(row);
        }
    }

    @Override
    public final int getItemCount() {
        return sections.entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return sections.isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (sections.isHeader(position)) {
            // The casts are unchecked; they hold because onCreateViewHolder chose the holder from
            // the same isHeader test through getItemViewType.
            onBindHeaderViewHolder((H) holder, sections.titleAt(position));
        } else {
            onBindItemViewHolder((I) holder, sections.entries.get(position));
        }
    }
}
