// Stand-in for com.google.android.flexbox (FlexboxLayout): a ViewGroup that lays out its children in flex lines, in a row or a column.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {
    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.NOWRAP;
    private int mJustifyContent = FlexLines.FLEX_START;
    private int mAlignItems = FlexLines.STRETCH;
    private int[] mLeft = new int[0];
    private int[] mTop = new int[0];

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only these four attributes are read, matched by their bare names, while the library
        // reads them and others such as alignContent and the dividers through its styleable.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("flexDirection".equals(name)) {
                    mFlexDirection = attrs.getAttributeIntValue(i, mFlexDirection);
                } else if ("flexWrap".equals(name)) {
                    mFlexWrap = attrs.getAttributeIntValue(i, mFlexWrap);
                } else if ("justifyContent".equals(name)) {
                    mJustifyContent = attrs.getAttributeIntValue(i, mJustifyContent);
                } else if ("alignItems".equals(name)) {
                    mAlignItems = attrs.getAttributeIntValue(i, mAlignItems);
                }
            }
        }
    }

    private boolean isRow() {
        return mFlexDirection == FlexDirection.ROW || mFlexDirection == FlexDirection.ROW_REVERSE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ROW_REVERSE and COLUMN_REVERSE pick the axis but items are still placed forward, and
        // WRAP_REVERSE wraps like WRAP, while the library reverses the order of items and of
        // lines.
        boolean row = isRow();
        int n = getChildCount();
        int[] main = new int[n], cross = new int[n], mainPos = new int[n], crossPos = new int[n];
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            main[i] = row ? w : h;
            cross[i] = row ? h : w;
        }
        int mainSpec = row ? widthMeasureSpec : heightMeasureSpec;
        int padMain = row ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int space = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(mainSpec) - padMain;
        int[] measuredMain = main.clone(), measuredCross = cross.clone();
        int crossTotal = FlexLines.layout(main, cross, mFlexWrap != FlexWrap.NOWRAP, space, mJustifyContent, mAlignItems,
                mainPos, crossPos);
        int mainTotal = 0;
        mLeft = new int[n];
        mTop = new int[n];
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = row ? main[i] : cross[i];
            int h = row ? cross[i] : main[i];
            if (main[i] != measuredMain[i] || cross[i] != measuredCross[i]) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            }
            mLeft[i] = getPaddingLeft() + (row ? mainPos[i] : crossPos[i]) + lp.leftMargin;
            mTop[i] = getPaddingTop() + (row ? crossPos[i] : mainPos[i]) + lp.topMargin;
            mainTotal = Math.max(mainTotal, mainPos[i] + main[i]);
        }
        int width = (row ? mainTotal : crossTotal) + getPaddingLeft() + getPaddingRight();
        int height = (row ? crossTotal : mainTotal) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < Math.min(getChildCount(), mLeft.length); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(mLeft[i], mTop[i], mLeft[i] + child.getMeasuredWidth(), mTop[i] + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Margins only, unlike the library's parameters, which also carry order, flexGrow, flexShrink,
     * alignSelf, flexBasisPercent, minimum and maximum sizes and wrapBefore, so none of those can
     * be set on a child here.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
