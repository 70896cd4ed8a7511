/*
 * Draws group separators in a RecyclerView. getItemOffsets reserves height pixels above each
 * group-opening row and onDraw paints that same strip; both ask opensGroup, so the space and the
 * paint always match. height starts at 0, so nothing shows until the owner sets it, and the owner
 * also sets the paint's color.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listing.ListSource;

/**
 * Puts a gap of height pixels, filled with paint, above each row that opens a new group of the
 * list source; without a source no gap is drawn.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final ListSource source;
    public final Paint paint = new Paint();
    public int height;

    public SpacingItemDecoration(ListSource source) {
        this.source = source;
    }

    private boolean opensGroup(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Rows that are being removed or are not yet bound report NO_POSITION, and they get no
        // gap.
        return source != null && position != RecyclerView.NO_POSITION && source.isGroupStart(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top is offset: with height 24, a row that opens a group gets 24 pixels of space
        // above it.
        outRect.set(0, opensGroup(view, parent) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (opensGroup(child, parent)) {
                // Fills the strip from the child's top minus height down to its top, inside the
                // parent's horizontal padding; onDraw runs before the children are drawn, so rows
                // draw over it.
                canvas.drawRect(parent.getPaddingLeft(), child.getTop() - height,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
