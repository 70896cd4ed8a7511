// Stand-in for com.google.android.flexbox (FlexboxLayoutManager): lays out a RecyclerView's items in flex lines, in a row or a column.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexDirection;
    private int mFlexWrap;
    private int mJustifyContent;
    private int mAlignItems;

    public FlexboxLayoutManager(Context context) {
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(FlexLines.STRETCH);
    }

    /**
     * Plain RecyclerView parameters with margins only, while the library gives its own with
     * flexGrow, flexShrink, alignSelf and the rest.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFlexDirection(int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    public void setJustifyContent(int justifyContent) {
        if (mJustifyContent != justifyContent) {
            mJustifyContent = justifyContent;
            requestLayout();
        }
    }

    public void setAlignItems(int alignItems) {
        if (mAlignItems != alignItems) {
            mAlignItems = alignItems;
            requestLayout();
        }
    }

    private boolean isRow() {
        return mFlexDirection == FlexDirection.ROW || mFlexDirection == FlexDirection.ROW_REVERSE;
    }

    /**
     * Binds, measures and places every adapter item on each pass and offers no scrolling, since
     * canScroll is never overridden. The library fills only the visible lines and recycles the
     * rest.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int n = state.getItemCount();
        // Reverse directions and WRAP_REVERSE place items as the forward ones do, unlike the
        // library, which reverses them.
        boolean row = isRow();
        int[] main = new int[n], cross = new int[n], mainPos = new int[n], crossPos = new int[n];
        View[] views = new View[n];
        for (int i = 0; i < n; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            main[i] = row ? w : h;
            cross[i] = row ? h : w;
            views[i] = child;
        }
        int mainMode = row ? getWidthMode() : getHeightMode();
        int space = mainMode == View.MeasureSpec.UNSPECIFIED ? -1
                : row ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int[] measuredMain = main.clone(), measuredCross = cross.clone();
        FlexLines.layout(main, cross, mFlexWrap != FlexWrap.NOWRAP, space, mJustifyContent, mAlignItems, mainPos, crossPos);
        for (int i = 0; i < n; i++) {
            View child = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = row ? main[i] : cross[i];
            int h = row ? cross[i] : main[i];
            if (main[i] != measuredMain[i] || cross[i] != measuredCross[i]) {
                // Shrunk or stretched items are measured again at their new size.
                int insetsW = getDecoratedMeasuredWidth(child) - child.getMeasuredWidth();
                int insetsH = getDecoratedMeasuredHeight(child) - child.getMeasuredHeight();
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w - lp.leftMargin - lp.rightMargin - insetsW), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, h - lp.topMargin - lp.bottomMargin - insetsH), View.MeasureSpec.EXACTLY));
            }
            int left = getPaddingLeft() + (row ? mainPos[i] : crossPos[i]);
            int top = getPaddingTop() + (row ? crossPos[i] : mainPos[i]);
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
        }
    }
}
