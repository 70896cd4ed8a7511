// Stand-in for androidx.viewpager2 (ViewPager2): pages of a RecyclerView adapter in a horizontal RecyclerView, one page at a time, moved by code or by a swipe, with page change callbacks and a page transformer.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private PageTransformer mPageTransformer;
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mDragStartItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new PagerRecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled();
            }
        });
        attachViewToParent(mRecyclerView, 0, mRecyclerView.getLayoutParams());
    }

    // The inner list: every page fills the pager, and a drag settles on the nearest page.
    private final class PagerRecyclerView extends RecyclerView {
        PagerRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDragStartItem = mCurrentItem;
            }
            boolean handled = super.onTouchEvent(e);
            if (action == MotionEvent.ACTION_MOVE && getScrollState() == SCROLL_STATE_DRAGGING) {
                setScrollState(SCROLL_STATE_DRAGGING);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                settle();
            }
            return handled;
        }
    }

    /**
     * Here the pager jumps straight to the target page and passes from SETTLING to IDLE at once,
     * while ViewPager2 animates the snap with a PagerSnapHelper that also weighs fling speed.
     */
    private void settle() {
        int width = getPageSize();
        if (width <= 0 || mScrollState != SCROLL_STATE_DRAGGING) {
            return;
        }
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        // Past half a page, or a third of it away from where the drag began, turns the page.
        float pages = offset / (float) width;
        int target = Math.round(pages);
        if (Math.abs(pages - mDragStartItem) > 1 / 3f && target == mDragStartItem) {
            target += pages > mDragStartItem ? 1 : -1;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        setCurrentItemInternal(target);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private int getPageSize() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    /**
     * A new adapter gets an observer, but an earlier adapter keeps its own, and only full changes
     * and removals clamp the item; ViewPager2 unregisters the old observer and treats every kind
     * of data change alike.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    clampCurrentItem();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    clampCurrentItem();
                }
            });
        }
    }

    private void clampCurrentItem() {
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count > 0 && mCurrentItem >= count) {
            setCurrentItemInternal(count - 1);
        } else {
            mLayoutManager.scrollToPosition(mCurrentItem);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here: the pager always jumps and never reports SETTLING, while
     * ViewPager2 animates when it is true and reports SETTLING meanwhile.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == mCurrentItem && mScrollState == SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItemInternal(item);
    }

    private void setCurrentItemInternal(int item) {
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        item = Math.max(0, Math.min(item, Math.max(0, count - 1)));
        boolean changed = item != mCurrentItem;
        mCurrentItem = item;
        mLayoutManager.scrollToPositionWithOffset(item, 0);
        int width = getPageSize();
        if (width > 0) {
            mRecyclerView.scrollBy(item * width - mRecyclerView.computeHorizontalScrollOffset(), 0);
        }
        if (changed) {
            for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(item);
            }
        }
        dispatchScrolled();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Here the limit is only stored and nothing reads it, so no extra pages are laid out;
     * ViewPager2 lays out that many pages on each side of the current one.
     */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        mOffscreenPageLimit = limit;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        dispatchScrolled();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageScrollStateChanged(state);
        }
    }

    private void dispatchScrolled() {
        int width = getPageSize();
        if (width <= 0) {
            return;
        }
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        int position = offset / width;
        int pixels = offset % width;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageScrolled(position, pixels / (float) width, pixels);
        }
        if (mPageTransformer != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View page = mRecyclerView.getChildAt(i);
                mPageTransformer.transformPage(page, (page.getLeft() - mRecyclerView.getPaddingLeft()) / (float) width);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int width = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (changed) {
            setCurrentItemInternal(mCurrentItem);
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
