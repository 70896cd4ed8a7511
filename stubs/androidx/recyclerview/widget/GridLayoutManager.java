// Stand-in for androidx.recyclerview (GridLayoutManager): places the items in rows (or columns) of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {

    int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    @Override
    int fill(RecyclerView.Recycler recycler, int count) {
        boolean vertical = isVertical();
        int start = getStartPadding();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSpace = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int pos = 0;
        int i = 0;
        while (i < count) {
            // One line of cells: the line is as long as its longest child.
            int span = 0;
            int lineSize = 0;
            int lineFirst = getChildCount();
            int first = i;
            while (i < count) {
                // Every item fills exactly one cell. There is no SpanSizeLookup here, so the
                // multi-cell spans the library supports cannot be set.
                int size = 1;
                if (span + size > mSpanCount && i > first) {
                    break;
                }
                View child = recycler.getViewForPosition(i);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
                int cell = crossSpace * size / mSpanCount;
                // The cell is always forced exactly across, whatever lp.width says, and a child
                // shorter than its line keeps its own height. The library measures the cross axis
                // from lp.width and remeasures shorter children to the line's size.
                int crossSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - (vertical
                        ? insets.left + insets.right + lp.leftMargin + lp.rightMargin
                        : insets.top + insets.bottom + lp.topMargin + lp.bottomMargin)), View.MeasureSpec.EXACTLY);
                int mainSpec = vertical
                        ? getChildMeasureSpec(getHeight(), getHeightMode(), insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height, true)
                        : getChildMeasureSpec(getWidth(), getWidthMode(), insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width, true);
                if (vertical) {
                    child.measure(crossSpec, mainSpec);
                } else {
                    child.measure(mainSpec, crossSpec);
                }
                int main = vertical ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                        : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                lineSize = Math.max(lineSize, main);
                mItemStarts[i] = pos;
                span += size;
                i++;
            }
            span = 0;
            for (int c = lineFirst; c < getChildCount(); c++) {
                View child = getChildAt(c);
                int size = 1;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int main = vertical ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                        : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int cellStart = crossStart + crossSpace * span / mSpanCount;
                int cellEnd = crossStart + crossSpace * (span + size) / mSpanCount;
                if (vertical) {
                    layoutDecoratedWithMargins(child, cellStart, start + pos, cellEnd, start + pos + main);
                } else {
                    layoutDecoratedWithMargins(child, start + pos, cellStart, start + pos + main, cellEnd);
                }
                span += size;
            }
            pos += lineSize;
        }
        return pos;
    }

}
