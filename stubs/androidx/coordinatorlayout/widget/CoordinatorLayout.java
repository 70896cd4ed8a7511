// Stand-in for androidx.coordinatorlayout (CoordinatorLayout): a FrameLayout-like parent that places children by their gravity, and the child with the scrolling view behavior below the app bar.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayout extends ViewGroup {

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View findAppBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child instanceof AppBarLayout) {
                return child;
            }
        }
        return null;
    }

    // Children with the app bar's scrolling view behavior go below the app bar.
    private static boolean isScrollingBehavior(View child) {
        String behavior = ((LayoutParams) child.getLayoutParams()).behaviorName;
        // Only the layout_behavior text is compared in this stub; androidx instead instantiates
        // the named Behavior class and lets it measure, lay out and scroll the child, so any other
        // behavior has no effect here.
        return behavior != null && (behavior.contains("ScrollingViewBehavior") || behavior.contains("scrolling_view_behavior"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View appBar = findAppBar();
        int maxW = 0, maxH = 0;
        if (appBar != null) {
            measureChildWithMargins(appBar, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int appBarH = appBar != null ? appBar.getMeasuredHeight() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // This stub only takes the app bar's height off the scrolling child's space;
            // androidx's ScrollingViewBehavior also adds the bar's scroll range, so the child can
            // grow as the bar collapses.
            int used = child != appBar && isScrollingBehavior(child) ? appBarH : 0;
            if (child != appBar) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, used);
            }
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + used);
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View appBar = findAppBar();
        int appBarBottom = appBar != null ? getPaddingTop() + ((LayoutParams) appBar.getLayoutParams()).topMargin
                + appBar.getMeasuredHeight() + ((LayoutParams) appBar.getLayoutParams()).bottomMargin : 0;
        int parentLeft = getPaddingLeft(), parentRight = r - l - getPaddingRight();
        int parentTop = getPaddingTop(), parentBottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The app bar never scrolls here, so the child stays below its full height; androidx
            // follows the bar's current offset.
            int top = child != appBar && isScrollingBehavior(child) ? appBarBottom : parentTop;
            int gravity = Gravity.getAbsoluteGravity(lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity,
                    getLayoutDirection());
            int left;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    left = parentLeft + (parentRight - parentLeft - w) / 2 + lp.leftMargin - lp.rightMargin;
                    break;
                case Gravity.RIGHT:
                    left = parentRight - w - lp.rightMargin;
                    break;
                default:
                    left = parentLeft + lp.leftMargin;
            }
            int y;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    y = top + (parentBottom - top - h) / 2 + lp.topMargin - lp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    y = parentBottom - h - lp.bottomMargin;
                    break;
                default:
                    y = top + lp.topMargin;
            }
            child.layout(left, y, left + w, y + h);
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
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        String behaviorName;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
            if (attrs != null) {
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    // Only layout_gravity and layout_behavior are read in this stub; androidx also
                    // reads anchors, keylines and inset edges.
                    if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                        behaviorName = attrs.getAttributeValue(i);
                        int res = attrs.getAttributeResourceValue(i, 0);
                        if (res != 0) {
                            behaviorName = context.getString(res);
                        }
                    }
                }
            }
        }

        public LayoutParams(ViewGroup.MarginLayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
}
