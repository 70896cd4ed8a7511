/*
 * Draws one reused header view over the list in onDrawOver, so it sits above the rows. The
 * adapter's sections supply the title of the first visible row and mark which rows are headers.
 * That header row's position decides how far the drawn header is pushed up.
 */
package app.common;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sections.SectionedAdapter;

/**
 * Keeps the header of the section at the top of the list drawn over the list's top edge while
 * its entries scroll under it; the next section's header row pushes it up and out.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final SectionedAdapter adapter;
    /**
     * Created once on the first draw and rebound on every later draw, so scrolling makes no new
     * views.
     */
    public RecyclerView.ViewHolder headerHolder;

    public StickyHeaderDecoration(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int row = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Nothing is drawn while the first child has no adapter position (during layout changes)
        // or lies outside the data.
        if (row == RecyclerView.NO_POSITION || row >= adapter.getItemCount()) {
            return;
        }
        if (headerHolder == null) {
            headerHolder = adapter.onCreateHeaderViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(headerHolder, adapter.sections.titleAt(row));
        View header = headerHolder.itemView;
        // The header is measured at the list's exact width and its own natural height, then laid
        // out at the origin. It is never attached to the list, so this is needed before it can be
        // drawn.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childRow = parent.getChildAdapterPosition(child);
            if (childRow != RecyclerView.NO_POSITION && adapter.sections.isHeader(childRow)) {
                // For example, with a 48 px header and the next header row's top at 30, top
                // becomes -18, so the old header slides 18 px above the edge. Only the first
                // header row after the top one is checked.
                if (child.getTop() < header.getMeasuredHeight()) {
                    top = child.getTop() - header.getMeasuredHeight();
                }
                break;
            }
        }
        // save and restore keep the translation from affecting drawing done after this decoration.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }
}
