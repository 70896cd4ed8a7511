// Stand-in for androidx.constraintlayout (ConstraintLayout): places each child between the anchors that its constraints name (the parent or sibling edges), with margins, bias, 0dp match-constraint sizes and a simple ratio.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Guidelines, barriers, percent and min/max sizes and circular constraints are not handled here,
 * unlike in the library.
 */
public class ConstraintLayout extends ViewGroup {

    private static final int ABSENT = Integer.MIN_VALUE;
    private static final int WAIT = Integer.MIN_VALUE + 1;

    private int[] mLeft = new int[0];
    private int[] mTop = new int[0];
    private int[] mWidth = new int[0];
    private int[] mHeight = new int[0];

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- one axis of the solution

    // The anchors of child i on one axis: {targetId, side} for the start and the end edge, where
    // side 0 is the target's start (left/top) edge and side 1 its end edge.
    private static int[] anchors(LayoutParams lp, boolean horizontal) {
        if (horizontal) {
            int startId = LayoutParams.UNSET, startSide = 0, endId = LayoutParams.UNSET, endSide = 0;
            if (lp.leftToLeft != LayoutParams.UNSET) {
                startId = lp.leftToLeft;
            } else if (lp.leftToRight != LayoutParams.UNSET) {
                startId = lp.leftToRight;
                startSide = 1;
            } else if (lp.startToStart != LayoutParams.UNSET) {
                startId = lp.startToStart;
            } else if (lp.startToEnd != LayoutParams.UNSET) {
                startId = lp.startToEnd;
                startSide = 1;
            }
            if (lp.rightToLeft != LayoutParams.UNSET) {
                endId = lp.rightToLeft;
            } else if (lp.rightToRight != LayoutParams.UNSET) {
                endId = lp.rightToRight;
                endSide = 1;
            } else if (lp.endToStart != LayoutParams.UNSET) {
                endId = lp.endToStart;
            } else if (lp.endToEnd != LayoutParams.UNSET) {
                endId = lp.endToEnd;
                endSide = 1;
            }
            return new int[]{startId, startSide, endId, endSide};
        }
        int startId = LayoutParams.UNSET, startSide = 0, endId = LayoutParams.UNSET, endSide = 0;
        if (lp.topToTop != LayoutParams.UNSET) {
            startId = lp.topToTop;
        } else if (lp.topToBottom != LayoutParams.UNSET) {
            startId = lp.topToBottom;
            startSide = 1;
        }
        if (lp.bottomToTop != LayoutParams.UNSET) {
            endId = lp.bottomToTop;
        } else if (lp.bottomToBottom != LayoutParams.UNSET) {
            endId = lp.bottomToBottom;
            endSide = 1;
        }
        return new int[]{startId, startSide, endId, endSide};
    }

    private int indexOfChildId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    // The position of an anchor, ABSENT when there is none (or it names the parent's end while the
    // parent's size is still open), WAIT while the sibling that it names is not placed yet.
    private int anchorPos(int id, int side, boolean horizontal, int parentSize, boolean[] done, int[] pos, int[] size) {
        if (id == LayoutParams.UNSET) {
            return ABSENT;
        }
        if (id == LayoutParams.PARENT_ID || id == getId() && indexOfChildId(id) < 0) {
            int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
            int padEnd = horizontal ? getPaddingRight() : getPaddingBottom();
            if (side == 0) {
                return padStart;
            }
            return parentSize < 0 ? ABSENT : parentSize - padEnd;
        }
        int j = indexOfChildId(id);
        if (j < 0) {
            return ABSENT;
        }
        if (!done[j]) {
            return WAIT;
        }
        return side == 0 ? pos[j] : pos[j] + size[j];
    }

    private boolean isGoneTarget(int id) {
        int j = id == LayoutParams.UNSET || id == LayoutParams.PARENT_ID ? -1 : indexOfChildId(id);
        return j >= 0 && getChildAt(j).getVisibility() == GONE;
    }

    // Places every child on one axis; sizes of match-constraint children between two anchors are
    // set here. parentSize < 0 lays out packed against the start, to find the wrapping size.
    private void solveAxis(boolean horizontal, int parentSize, int[] pos, int[] size, boolean[] matchConstraint) {
        int n = getChildCount();
        boolean[] done = new boolean[n];
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        boolean progress = true;
        int left = n;
        while (progress && left > 0) {
            progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) {
                    continue;
                }
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!horizontal && lp.baselineToBaseline != LayoutParams.UNSET) {
                    int j = indexOfChildId(lp.baselineToBaseline);
                    if (j >= 0 && j != i) {
                        if (!done[j]) {
                            continue;
                        }
                        View target = getChildAt(j);
                        int tb = target.getBaseline(), cb = child.getBaseline();
                        pos[i] = pos[j] + (tb >= 0 ? tb : 0) - (cb >= 0 ? cb : 0);
                        done[i] = true;
                        left--;
                        progress = true;
                        continue;
                    }
                }
                int[] a = anchors(lp, horizontal);
                int s = anchorPos(a[0], a[1], horizontal, parentSize, done, pos, size);
                int e = anchorPos(a[2], a[3], horizontal, parentSize, done, pos, size);
                if (s == WAIT || e == WAIT) {
                    continue;
                }
                boolean gone = child.getVisibility() == GONE;
                int mS = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin;
                int mE = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
                if (isGoneTarget(a[0])) {
                    int goneMargin = horizontal ? lp.goneLeftMargin : lp.goneTopMargin;
                    if (goneMargin != LayoutParams.UNSET) {
                        mS = goneMargin;
                    }
                }
                if (isGoneTarget(a[2])) {
                    int goneMargin = horizontal ? lp.goneRightMargin : lp.goneBottomMargin;
                    if (goneMargin != LayoutParams.UNSET) {
                        mE = goneMargin;
                    }
                }
                float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                if (s != ABSENT && e != ABSENT) {
                    if (matchConstraint[i] && !gone) {
                        size[i] = Math.max(0, e - s - mS - mE);
                        pos[i] = s + mS;
                    } else {
                        pos[i] = s + mS + Math.round((e - s - mS - mE - size[i]) * bias);
                    }
                } else if (s != ABSENT) {
                    pos[i] = s + mS;
                } else if (e != ABSENT) {
                    pos[i] = e - mE - size[i];
                } else {
                    pos[i] = padStart;
                }
                done[i] = true;
                left--;
                progress = true;
            }
        }
        // Children still waiting here depend on each other, as in a chain, and are left at the
        // start padding, whereas the library lays out a chain spread by default.
        for (int i = 0; i < n; i++) {
            if (!done[i]) {
                pos[i] = padStart;
            }
        }
    }

    // The size that the packed solution needs, padding included.
    private int requiredSize(boolean horizontal, int[] pos, int[] size) {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int[] a = anchors(lp, horizontal);
            int endMargin = a[2] != LayoutParams.UNSET ? (horizontal ? lp.rightMargin : lp.bottomMargin) : 0;
            max = Math.max(max, pos[i] + size[i] + endMargin);
        }
        return max + (horizontal ? getPaddingRight() : getPaddingBottom());
    }

    private static int childSpec(int dimension, int available) {
        if (dimension > 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (available < 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (dimension == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) {
                ((Group) getChildAt(i)).applyVisibility(this);
            }
        }
        int n = getChildCount();
        mLeft = new int[n];
        mTop = new int[n];
        mWidth = new int[n];
        mHeight = new int[n];
        boolean[] matchW = new boolean[n];
        boolean[] matchH = new boolean[n];
        int wMode = MeasureSpec.getMode(widthMeasureSpec), wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int availW = wMode == MeasureSpec.UNSPECIFIED ? -1 : wSize - padH;
        int availH = hMode == MeasureSpec.UNSPECIFIED ? -1 : hSize - padV;

        // Widths first: a child's height can hang on its width.
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            matchW[i] = lp.width == LayoutParams.MATCH_CONSTRAINT;
            matchH[i] = lp.height == LayoutParams.MATCH_CONSTRAINT;
            if (child.getVisibility() == GONE) {
                continue;
            }
            int aw = availW < 0 ? -1 : Math.max(0, availW - lp.leftMargin - lp.rightMargin);
            int ah = availH < 0 ? -1 : Math.max(0, availH - lp.topMargin - lp.bottomMargin);
            child.measure(childSpec(lp.width, aw), childSpec(lp.height, ah));
            mWidth[i] = child.getMeasuredWidth();
        }
        int width;
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else {
            solveAxis(true, -1, mLeft, mWidth.clone(), new boolean[n]);
            width = Math.max(requiredSize(true, mLeft, mWidth), getSuggestedMinimumWidth());
            if (wMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, wSize);
            }
        }
        solveAxis(true, width, mLeft, mWidth, matchW);

        // Heights, measured at the widths just found.
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                mWidth[i] = 0;
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int ah = availH < 0 ? -1 : Math.max(0, availH - lp.topMargin - lp.bottomMargin);
            int hSpec = childSpec(lp.height, ah);
            // Only a 0dp height is derived from the width here; a W or H prefix is ignored and a
            // width is never derived from a height, as the library can do.
            if (matchH[i] && lp.dimensionRatioValue > 0) {
                hSpec = MeasureSpec.makeMeasureSpec(Math.round(mWidth[i] / lp.dimensionRatioValue), MeasureSpec.EXACTLY);
                matchH[i] = false;
            }
            child.measure(MeasureSpec.makeMeasureSpec(mWidth[i], MeasureSpec.EXACTLY), hSpec);
            mHeight[i] = child.getMeasuredHeight();
        }
        int height;
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else {
            solveAxis(false, -1, mTop, mHeight.clone(), new boolean[n]);
            height = Math.max(requiredSize(false, mTop, mHeight), getSuggestedMinimumHeight());
            if (hMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, hSize);
            }
        }
        solveAxis(false, height, mTop, mHeight, matchH);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                mHeight[i] = 0;
                continue;
            }
            if (child.getMeasuredWidth() != mWidth[i] || child.getMeasuredHeight() != mHeight[i]) {
                child.measure(MeasureSpec.makeMeasureSpec(mWidth[i], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mHeight[i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = Math.min(getChildCount(), mLeft.length);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(mLeft[i], mTop[i], mLeft[i] + mWidth[i], mTop[i] + mHeight[i]);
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
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public int goneLeftMargin = UNSET;
        public int goneTopMargin = UNSET;
        public int goneRightMargin = UNSET;
        public int goneBottomMargin = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;
        float dimensionRatioValue;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                leftMargin = m.leftMargin;
                topMargin = m.topMargin;
                rightMargin = m.rightMargin;
                bottomMargin = m.bottomMargin;
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
            if (source instanceof LayoutParams) {
                LayoutParams s = (LayoutParams) source;
                leftToLeft = s.leftToLeft;
                leftToRight = s.leftToRight;
                rightToLeft = s.rightToLeft;
                rightToRight = s.rightToRight;
                topToTop = s.topToTop;
                topToBottom = s.topToBottom;
                bottomToTop = s.bottomToTop;
                bottomToBottom = s.bottomToBottom;
                baselineToBaseline = s.baselineToBaseline;
                startToEnd = s.startToEnd;
                startToStart = s.startToStart;
                endToStart = s.endToStart;
                endToEnd = s.endToEnd;
                goneLeftMargin = s.goneLeftMargin;
                goneTopMargin = s.goneTopMargin;
                goneRightMargin = s.goneRightMargin;
                goneBottomMargin = s.goneBottomMargin;
                horizontalBias = s.horizontalBias;
                verticalBias = s.verticalBias;
                dimensionRatio = s.dimensionRatio;
                dimensionRatioValue = s.dimensionRatioValue;
            }
        }

        // Reads the constraint attributes by their names: a sibling's id, or "parent".
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) {
                return;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_")) {
                    continue;
                }
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = target(attrs, i); break;
                    case "layout_constraintLeft_toRightOf": leftToRight = target(attrs, i); break;
                    case "layout_constraintRight_toLeftOf": rightToLeft = target(attrs, i); break;
                    case "layout_constraintRight_toRightOf": rightToRight = target(attrs, i); break;
                    case "layout_constraintTop_toTopOf": topToTop = target(attrs, i); break;
                    case "layout_constraintTop_toBottomOf": topToBottom = target(attrs, i); break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = target(attrs, i); break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = target(attrs, i); break;
                    case "layout_constraintBaseline_toBaselineOf": baselineToBaseline = target(attrs, i); break;
                    case "layout_constraintStart_toStartOf": startToStart = target(attrs, i); break;
                    case "layout_constraintStart_toEndOf": startToEnd = target(attrs, i); break;
                    case "layout_constraintEnd_toStartOf": endToStart = target(attrs, i); break;
                    case "layout_constraintEnd_toEndOf": endToEnd = target(attrs, i); break;
                    case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "layout_goneMarginLeft": case "layout_goneMarginStart": goneLeftMargin = dimension(c, attrs, i); break;
                    case "layout_goneMarginTop": goneTopMargin = dimension(c, attrs, i); break;
                    case "layout_goneMarginRight": case "layout_goneMarginEnd": goneRightMargin = dimension(c, attrs, i); break;
                    case "layout_goneMarginBottom": goneBottomMargin = dimension(c, attrs, i); break;
                    case "layout_constraintDimensionRatio":
                        dimensionRatio = attrs.getAttributeValue(i);
                        dimensionRatioValue = parseRatio(dimensionRatio);
                        break;
                    default:
                        break;
                }
            }
            // Start and end name the same edges as left and right here (left to right layouts).
            if (marginStartSet()) {
                leftMargin = getMarginStart();
            }
            if (marginEndSet()) {
                rightMargin = getMarginEnd();
            }
        }

        private boolean marginStartSet() {
            return getMarginStart() != Integer.MIN_VALUE && getMarginStart() != 0;
        }

        private boolean marginEndSet() {
            return getMarginEnd() != Integer.MIN_VALUE && getMarginEnd() != 0;
        }

        private static int target(AttributeSet attrs, int i) {
            int ref = attrs.getAttributeResourceValue(i, 0);
            if (ref != 0) {
                return ref;
            }
            if ("parent".equals(attrs.getAttributeValue(i))) {
                return PARENT_ID;
            }
            return attrs.getAttributeIntValue(i, UNSET);
        }

        private static int dimension(Context c, AttributeSet attrs, int i) {
            int ref = attrs.getAttributeResourceValue(i, 0);
            if (ref != 0) {
                return c.getResources().getDimensionPixelSize(ref);
            }
            String value = attrs.getAttributeValue(i);
            if (value == null) {
                return UNSET;
            }
            float density = c.getResources().getDisplayMetrics().density;
            try {
                // Only dp, dip and px text is parsed, and any other unit gives UNSET; the library
                // also resolves units such as sp.
                if (value.endsWith("dip")) {
                    return Math.round(Float.parseFloat(value.substring(0, value.length() - 3)) * density);
                } else if (value.endsWith("dp")) {
                    return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)) * density);
                } else if (value.endsWith("px")) {
                    return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
                }
            } catch (NumberFormatException e) {
                return UNSET;
            }
            return UNSET;
        }

        // "W,16:9", "16:9" or "1.5": width divided by height.
        private static float parseRatio(String ratio) {
            if (ratio == null) {
                return 0;
            }
            int comma = ratio.indexOf(',');
            String r = comma >= 0 ? ratio.substring(comma + 1) : ratio;
            try {
                int colon = r.indexOf(':');
                if (colon >= 0) {
                    float w = Float.parseFloat(r.substring(0, colon).trim());
                    float h = Float.parseFloat(r.substring(colon + 1).trim());
                    return w > 0 && h > 0 ? w / h : 0;
                }
                return Float.parseFloat(r.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
