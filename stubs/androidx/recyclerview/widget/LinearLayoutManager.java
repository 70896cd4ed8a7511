// Stand-in for androidx.recyclerview (LinearLayoutManager): lays out every item of the adapter in a row or a column and scrolls them by an offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    boolean mReverseLayout;
    int mScrollOffset;
    int mContentExtent;
    int[] mItemStarts = new int[0];
    int mPendingScrollPosition = RecyclerView.NO_POSITION;
    int mPendingScrollOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * Only these two constructors exist. The library also has the (Context, AttributeSet, int,
     * int) constructor that inflation from XML uses.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            mScrollOffset = 0;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    int getStartPadding() {
        return isVertical() ? getPaddingTop() : getPaddingLeft();
    }

    int getEndPadding() {
        return isVertical() ? getPaddingBottom() : getPaddingRight();
    }

    // The room along the orientation, or -1 while the list is measured without a bound.
    int getSpace() {
        int mode = isVertical() ? getHeightMode() : getWidthMode();
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return -1;
        }
        return (isVertical() ? getHeight() : getWidth()) - getStartPadding() - getEndPadding();
    }

    int getMaxScroll() {
        int space = getSpace();
        return space < 0 ? 0 : Math.max(0, mContentExtent - space);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        mItemStarts = new int[count];
        mContentExtent = fill(recycler, count);
        int space = getSpace();
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            if (mPendingScrollPosition < count) {
                mScrollOffset = mItemStarts[mPendingScrollPosition] - mPendingScrollOffset;
            }
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, getMaxScroll()));
        if (mReverseLayout && space >= 0) {
            // Item 0 sits at the end edge and later items follow towards the start.
            int total = Math.max(space, mContentExtent);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isVertical()) {
                    child.offsetTopAndBottom(total - child.getTop() - child.getBottom() + 2 * getStartPadding());
                } else {
                    child.offsetLeftAndRight(total - child.getLeft() - child.getRight() + 2 * getStartPadding());
                }
            }
            offsetChildren(mScrollOffset);
        } else {
            offsetChildren(-mScrollOffset);
        }
    }

    void offsetChildren(int delta) {
        if (isVertical()) {
            offsetChildrenVertical(delta);
        } else {
            offsetChildrenHorizontal(delta);
        }
    }

    // Adds, measures and places every item from the start edge; returns the length of the content.
    int fill(RecyclerView.Recycler recycler, int count) {
        int start = getStartPadding();
        int crossStart = isVertical() ? getPaddingLeft() : getPaddingTop();
        int pos = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            mItemStarts[i] = pos;
            if (isVertical()) {
                layoutDecoratedWithMargins(child, crossStart, start + pos, crossStart + width, start + pos + height);
                pos += height;
            } else {
                layoutDecoratedWithMargins(child, start + pos, crossStart, start + pos + width, crossStart + height);
                pos += width;
            }
        }
        return pos;
    }

    int scrollBy(int delta) {
        if (mReverseLayout) {
            delta = -delta;
        }
        int newOffset = Math.max(0, Math.min(mScrollOffset + delta, getMaxScroll()));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        offsetChildren(mReverseLayout ? consumed : -consumed);
        return mReverseLayout ? -consumed : consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? scrollBy(dy) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return isVertical() ? 0 : Math.max(0, getSpace());
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : mContentExtent;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() ? Math.max(0, getSpace()) : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? mContentExtent : 0;
    }

    // Children in the order of their positions, tested against the visible part of the list.
    private int findVisible(boolean first, boolean completely) {
        int lo = getStartPadding();
        int hi = (isVertical() ? getHeight() : getWidth()) - getEndPadding();
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int s = isVertical() ? getDecoratedTop(child) : getDecoratedLeft(child);
            int e = isVertical() ? getDecoratedBottom(child) : getDecoratedRight(child);
            boolean visible = completely ? (s >= lo && e <= hi) : (e > lo && s < hi);
            if (visible) {
                int p = getPosition(child);
                if (found == RecyclerView.NO_POSITION || (first ? p < found : p > found)) {
                    found = p;
                }
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    /**
     * The library also offers findLastCompletelyVisibleItemPosition, which this stub lacks.
     */
    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }
}
