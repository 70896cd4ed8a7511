// Stand-in for androidx.recyclerview (RecyclerView): a small working list on android.view.ViewGroup that creates, binds and lays out its items as child views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final Rect mTempRect = new Rect();
    ItemAnimator mItemAnimator;
    boolean mHasFixedSize;
    boolean mInLayout;
    private boolean mLayoutRequestDeferred;
    int mScrollState = SCROLL_STATE_IDLE;
    private int mTouchSlop;
    private float mLastTouchX, mLastTouchY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        // As the library does: a layout may name the layout manager (app:layoutManager).
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                try {
                    setLayoutManager((LayoutManager) Class.forName(attrs.getAttributeValue(i))
                            .getConstructor(Context.class).newInstance(context));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create the layout manager " + attrs.getAttributeValue(i), e);
                }
            }
        }
    }

    // ---- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        // No onAttachedToRecyclerView or onDetachedFromRecyclerView call is made, since the
        // Adapter here has neither hook. The library calls both when the adapter changes.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
        }
        mRecycler.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
            mLayout.mRecyclerView = null;
        }
        mRecycler.clear();
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The flag is only stored, and nothing here reads it. The library uses it to skip
        // remeasuring the list when items change.
        mHasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The animator is only stored, and no change is ever animated. The library starts out with
        // a DefaultItemAnimator.
        mItemAnimator = animator;
    }

    public void setItemViewCacheSize(int size) {
        // No cache of detached holders exists here, so this size has no effect and holders go
        // straight to the pool. The library keeps this many holders (two by default) before
        // pooling them.
        mRecycler.mViewCacheMax = size;
    }

    // ---- decorations

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        markItemDecorInsetsDirty();
        requestLayout();
    }

    void markItemDecorInsetsDirty() {
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).mInsetsDirty = true;
        }
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (!lp.mInsetsDirty) {
            return lp.mDecorInsets;
        }
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decor : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decor.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        lp.mInsetsDirty = false;
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    // ---- scrolling

    public void addOnScrollListener(OnScrollListener listener) {
        // A listener can never be removed, because removeOnScrollListener is not here. The library
        // offers it.
        mScrollListeners.add(listener);
    }

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Scrolls at once, with no animation and no SCROLL_STATE_SETTLING. The library animates
        // the scroll and reports that state meanwhile.
        scrollByInternal(dx, dy);
    }

    boolean scrollByInternal(int x, int y) {
        if (mLayout == null || mAdapter == null) {
            return false;
        }
        int consumedX = 0, consumedY = 0;
        if (x != 0 && mLayout.canScrollHorizontally()) {
            consumedX = mLayout.scrollHorizontallyBy(x, mRecycler, mState);
        }
        if (y != 0 && mLayout.canScrollVertically()) {
            consumedY = mLayout.scrollVerticallyBy(y, mRecycler, mState);
        }
        // Nested-scrolling parents are never offered any distance here, unlike in the library.
        if (consumedX != 0 || consumedY != 0) {
            invalidate();
            dispatchOnScrolled(consumedX, consumedY);
        }
        return consumedX != 0 || consumedY != 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollOffset(mState);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollExtent(mState);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mLayout == null ? 0 : mLayout.computeHorizontalScrollRange(mState);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollOffset(mState);
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollExtent(mState);
    }

    @Override
    public int computeVerticalScrollRange() {
        return mLayout == null ? 0 : mLayout.computeVerticalScrollRange(mState);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the first pointer is followed, and no OnItemTouchListener can intercept. The
        // library also tracks further pointers and asks item touch listeners first.
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = mLastTouchX - e.getX(), dy = mLastTouchY - e.getY();
                if ((mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop)
                        || (mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop)) {
                    mDragging = true;
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (mLastTouchX - e.getX()), dy = (int) (mLastTouchY - e.getY());
                // Dragging starts once either axis passes the slop, even an axis the layout cannot
                // scroll, and the first step scrolls by the whole distance. The library checks
                // only the scrollable axes and takes the slop off that first step.
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mDragging) {
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                    scrollByInternal(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture always ends idle, with no fling. The library measures the release
                // velocity and may fling, reporting SCROLL_STATE_SETTLING.
                mDragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ---- children and holders

    static ViewHolder getChildViewHolderInt(View child) {
        if (child == null || !(child.getLayoutParams() instanceof LayoutParams)) {
            return null;
        }
        return ((LayoutParams) child.getLayoutParams()).mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getAbsoluteAdapterPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.getAbsoluteAdapterPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.getLayoutPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder != null && mAdapter != null && isAttachedToWindow()) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder != null && mAdapter != null && isAttachedToWindow()) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null) {
                    mAdapter.onViewAttachedToWindow(holder);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null) {
                    mAdapter.onViewDetachedFromWindow(holder);
                }
            }
        }
    }

    // Helpers through which the layout manager reaches the protected ViewGroup members.
    void attachViewInLayout(View child, int index, ViewGroup.LayoutParams lp) {
        attachViewToParent(child, index, lp);
    }

    void addViewInLayoutInt(View child, int index, ViewGroup.LayoutParams lp) {
        addViewInLayout(child, index, lp, true);
    }

    void detachViewInLayout(View child) {
        detachViewFromParent(child);
    }

    void removeDetachedViewInt(View child) {
        removeDetachedView(child, false);
    }

    void removeViewInLayoutInt(View child) {
        removeViewInLayout(child);
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            defaultOnMeasure(widthSpec, heightSpec);
            return;
        }
        boolean exact = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        if (exact || mAdapter == null) {
            defaultOnMeasure(widthSpec, heightSpec);
            return;
        }
        mLayout.setMeasureSpecs(widthSpec, heightSpec);
        layoutChildren();
        // Sizes a wrapping list from the bounds of the children that it just laid out.
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            right = Math.max(right, mLayout.getDecoratedRight(child) + lp.rightMargin);
            bottom = Math.max(bottom, mLayout.getDecoratedBottom(child) + lp.bottomMargin);
        }
        setMeasuredDimension(LayoutManager.chooseSize(widthSpec, right + getPaddingRight(), getSuggestedMinimumWidth()),
                LayoutManager.chooseSize(heightSpec, bottom + getPaddingBottom(), getSuggestedMinimumHeight()));
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        int[] before = childRange();
        layoutChildren();
        if (mLayoutRequestDeferred) {
            mLayoutRequestDeferred = false;
            post(this::requestLayout);
        }
        int[] after = childRange();
        if (before[0] != after[0] || before[1] != after[1] || before[2] != after[2]) {
            dispatchOnScrolled(0, 0);
        }
    }

    private int[] childRange() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null) {
                min = Math.min(min, holder.mPosition);
                max = Math.max(max, holder.mPosition);
            }
        }
        return new int[]{min, max, getChildCount()};
    }

    void layoutChildren() {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        // Runs one pass only, with no pre-layout and no change animations. The library runs both
        // for item changes when an ItemAnimator is set.
        mInLayout = true;
        try {
            mState.mItemCount = mAdapter.getItemCount();
            mLayout.onLayoutChildren(mRecycler, mState);
            mRecycler.recycleScrap();
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null) {
                    holder.mLayoutPosition = holder.mPosition;
                }
            }
            mState.mStructureChanged = false;
            mLayout.onLayoutCompleted(mState);
        } finally {
            mInLayout = false;
        }
        invalidate();
    }

    // A request made while the children are being laid out (a child bound or added meanwhile) is
    // held back and made once the pass is over.
    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        } else {
            mLayoutRequestDeferred = true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (mLayout == null || mLayout.checkLayoutParams((LayoutParams) p));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager");
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mLayout == null) {
            return new LayoutParams(getContext(), attrs);
        }
        return mLayout.generateLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout == null) {
            return new LayoutParams(p);
        }
        return mLayout.generateLayoutParams(p);
    }

    // ---- adapter changes

    void forEachHolder(HolderAction action) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null) {
                action.apply(holder);
            }
        }
        for (ViewHolder holder : mRecycler.mAttachedScrap) {
            action.apply(holder);
        }
    }

    interface HolderAction {
        void apply(ViewHolder holder);
    }

    private final class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            forEachHolder(h -> h.mFlags |= ViewHolder.FLAG_INVALID | ViewHolder.FLAG_UPDATE);
            markItemDecorInsetsDirty();
            mState.mStructureChanged = true;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            forEachHolder(h -> {
                if (h.mPosition >= positionStart && h.mPosition < positionStart + itemCount) {
                    h.mFlags |= ViewHolder.FLAG_UPDATE;
                    h.addPayload(payload);
                }
            });
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            forEachHolder(h -> {
                if (h.mPosition >= positionStart) {
                    h.mPosition += itemCount;
                }
            });
            mState.mStructureChanged = true;
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            forEachHolder(h -> {
                if (h.mPosition >= positionStart + itemCount) {
                    h.mPosition -= itemCount;
                } else if (h.mPosition >= positionStart) {
                    h.mFlags |= ViewHolder.FLAG_REMOVED;
                }
            });
            mState.mStructureChanged = true;
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            forEachHolder(h -> {
                int p = h.mPosition;
                if (p == NO_POSITION) {
                    return;
                }
                if (p >= fromPosition && p < fromPosition + itemCount) {
                    h.mPosition = toPosition + (p - fromPosition);
                } else if (fromPosition < toPosition && p >= fromPosition + itemCount && p < toPosition + itemCount) {
                    h.mPosition -= itemCount;
                } else if (toPosition < fromPosition && p >= toPosition && p < fromPosition) {
                    h.mPosition += itemCount;
                }
            });
            mState.mStructureChanged = true;
            requestLayout();
        }
    }

    // ---- nested types

    public abstract static class ViewHolder {
        static final int FLAG_BOUND = 1;
        static final int FLAG_UPDATE = 2;
        static final int FLAG_INVALID = 4;
        static final int FLAG_REMOVED = 8;

        public final View itemView;
        int mPosition = NO_POSITION;
        int mLayoutPosition = NO_POSITION;
        long mItemId = NO_ID;
        int mItemViewType = INVALID_TYPE;
        int mFlags;
        List<Object> mPayloads;
        RecyclerView mOwnerRecyclerView;
        Adapter mBindingAdapter;
        boolean mInScrap;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mLayoutPosition == NO_POSITION ? mPosition : mLayoutPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            if (mBindingAdapter == null) {
                return NO_POSITION;
            }
            return getAbsoluteAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            if (mOwnerRecyclerView == null || (mFlags & (FLAG_INVALID | FLAG_REMOVED)) != 0) {
                return NO_POSITION;
            }
            return mPosition;
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return mBindingAdapter;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        boolean isRemoved() {
            return (mFlags & FLAG_REMOVED) != 0;
        }

        boolean isInvalid() {
            return (mFlags & FLAG_INVALID) != 0;
        }

        boolean needsUpdate() {
            return (mFlags & FLAG_UPDATE) != 0;
        }

        /**
         * A null payload here only clears the list, so a later payload starts a new list that the
         * next bind sees. In the library, a null payload marks a full update, and later payloads
         * are dropped until the bind, which then gets an empty list.
         */
        void addPayload(Object payload) {
            if (payload == null) {
                mPayloads = null;
                mFlags |= FLAG_UPDATE;
                return;
            }
            if ((mFlags & FLAG_BOUND) == 0) {
                return;
            }
            if (mPayloads == null) {
                mPayloads = new ArrayList<>();
            }
            mPayloads.add(payload);
        }

        List<Object> getPayloads() {
            return mPayloads == null ? Collections.emptyList() : mPayloads;
        }

        void resetInternal() {
            mFlags = 0;
            mPosition = NO_POSITION;
            mLayoutPosition = NO_POSITION;
            mItemId = NO_ID;
            mPayloads = null;
            mOwnerRecyclerView = null;
            mBindingAdapter = null;
            mInScrap = false;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " id=" + mItemId + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            holder.mBindingAdapter = this;
            holder.mFlags = (holder.mFlags & ~(ViewHolder.FLAG_UPDATE | ViewHolder.FLAG_INVALID | ViewHolder.FLAG_REMOVED))
                    | ViewHolder.FLAG_BOUND;
            List<Object> payloads = new ArrayList<>(holder.getPayloads());
            holder.mPayloads = null;
            onBindViewHolder(holder, position, payloads);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof LayoutParams) {
                ((LayoutParams) lp).mInsetsDirty = true;
            }
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final boolean hasObservers() {
            return !mObservable.mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservable.mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservable.mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            // An observer that was never registered is ignored here, and a null one is accepted by
            // register. The library's Observable throws for both.
            mObservable.mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            mObservable.notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    static class AdapterDataObservable {
        final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public static class RecycledViewPool {
        final HashMap<Integer, ArrayList<ViewHolder>> mScrap = new HashMap<>();

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.remove(list.size() - 1);
        }

        /**
         * Holders pile up without limit for each view type. The library keeps at most five per
         * type by default and drops the rest.
         */
        public void putRecycledView(ViewHolder scrap) {
            ArrayList<ViewHolder> list = mScrap.get(scrap.getItemViewType());
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(scrap.getItemViewType(), list);
            }
            scrap.resetInternal();
            list.add(scrap);
        }

        public void clear() {
            mScrap.clear();
        }
    }

    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<>();
        /**
         * Each Recycler owns its own pool. setRecycledViewPool, which the library uses to share
         * one pool between lists, is not here.
         */
        final RecycledViewPool mPool = new RecycledViewPool();
        int mViewCacheMax = 2;

        public View getViewForPosition(int position) {
            if (mAdapter == null || position < 0 || position >= mState.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + ". Item count:" + mState.getItemCount());
            }
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder h = mAttachedScrap.get(i);
                if (h.mPosition == position && !h.isInvalid() && !h.isRemoved() && h.getItemViewType() == type) {
                    holder = mAttachedScrap.remove(i);
                    break;
                }
            }
            if (holder == null && mAdapter.hasStableIds()) {
                // With stable ids a holder is found again by its id, even after the data set changed.
                long id = mAdapter.getItemId(position);
                for (int i = 0; i < mAttachedScrap.size(); i++) {
                    ViewHolder h = mAttachedScrap.get(i);
                    if (h.mItemId == id && !h.isRemoved() && h.getItemViewType() == type) {
                        holder = mAttachedScrap.remove(i);
                        break;
                    }
                }
            }
            if (holder == null) {
                holder = mPool.getRecycledView(type);
                if (holder == null) {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                }
            }
            holder.mOwnerRecyclerView = RecyclerView.this;
            holder.mLayoutPosition = position;
            if ((holder.mFlags & ViewHolder.FLAG_BOUND) == 0 || holder.needsUpdate() || holder.isInvalid()) {
                mAdapter.bindViewHolder(holder, position);
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
                holder.itemView.setLayoutParams(rvLp);
            } else if (!checkLayoutParams(lp)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
                holder.itemView.setLayoutParams(rvLp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            return holder.itemView;
        }

        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            if (holder == null) {
                return;
            }
            if (view.getParent() == RecyclerView.this) {
                removeViewInLayoutInt(view);
            }
            recycleViewHolderInternal(holder);
        }

        void scrapView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            holder.mInScrap = true;
            mAttachedScrap.add(holder);
        }

        void recycleViewHolderInternal(ViewHolder holder) {
            holder.mInScrap = false;
            if (mAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
            mPool.putRecycledView(holder);
        }

        // Holders that were scrapped during a layout and not reused leave the list.
        void recycleScrap() {
            for (ViewHolder holder : new ArrayList<>(mAttachedScrap)) {
                holder.mInScrap = false;
                removeDetachedViewInt(holder.itemView);
                recycleViewHolderInternal(holder);
            }
            mAttachedScrap.clear();
        }

        /**
         * Also empties the pool. The library's Recycler.clear keeps the RecycledViewPool and
         * clears only the scrap and cached views.
         */
        public void clear() {
            mAttachedScrap.clear();
            mPool.clear();
        }
    }

    public static class State {
        int mItemCount;
        boolean mStructureChanged;

        public int getItemCount() {
            return mItemCount;
        }

    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        boolean mInsetsDirty = true;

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

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder.getLayoutPosition();
        }

        public int getBindingAdapterPosition() {
            return mViewHolder.getBindingAdapterPosition();
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mWidth, mHeight, mWidthMode, mHeightMode;

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) lp);
            } else if (lp instanceof MarginLayoutParams) {
                return new LayoutParams((MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        void setMeasureSpecs(int wSpec, int hSpec) {
            // An UNSPECIFIED size is always turned into 0 here. The library does that only below
            // API 23 and keeps the given size from then on.
            mWidth = MeasureSpec.getSize(wSpec);
            mWidthMode = MeasureSpec.getMode(wSpec);
            if (mWidthMode == MeasureSpec.UNSPECIFIED) {
                mWidth = 0;
            }
            mHeight = MeasureSpec.getSize(hSpec);
            mHeightMode = MeasureSpec.getMode(hSpec);
            if (mHeightMode == MeasureSpec.UNSPECIFIED) {
                mHeight = 0;
            }
        }

        public static int chooseSize(int spec, int desired, int min) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    return size;
                case MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                default:
                    return Math.max(desired, min);
            }
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void onLayoutCompleted(State state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        /**
         * Jumps at once through scrollToPosition. The library's base class does nothing here, and
         * its LinearLayoutManager animates the scroll with a smooth scroller.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            scrollToPosition(position);
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            ViewHolder holder = getChildViewHolderInt(child);
            boolean fromScrap = holder != null && holder.mInScrap;
            if (holder != null) {
                holder.mInScrap = false;
                mRecyclerView.mRecycler.mAttachedScrap.remove(holder);
            }
            if (index == -1) {
                index = mRecyclerView.getChildCount();
            }
            if (fromScrap) {
                mRecyclerView.attachViewInLayout(child, index, child.getLayoutParams());
            } else if (child.getParent() == mRecyclerView) {
                if (mRecyclerView.indexOfChild(child) != index) {
                    mRecyclerView.detachViewInLayout(child);
                    mRecyclerView.attachViewInLayout(child, Math.min(index, mRecyclerView.getChildCount()),
                            child.getLayoutParams());
                }
            } else {
                mRecyclerView.addViewInLayoutInt(child, index, child.getLayoutParams());
            }
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            if (mRecyclerView == null) {
                return;
            }
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycler.recycleView(getChildAt(i));
            }
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolderInt(child);
                if (holder == null) {
                    continue;
                }
                // A removed holder is recycled at once. The library keeps it in the scrap so that
                // a pre-layout can still place it.
                if (holder.isRemoved() || (holder.isInvalid() && !mRecyclerView.mAdapter.hasStableIds())) {
                    recycler.recycleView(child);
                } else {
                    mRecyclerView.detachViewInLayout(child);
                    recycler.scrapView(child);
                }
            }
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidthMode() {
            return mWidthMode;
        }

        public int getHeightMode() {
            return mHeightMode;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY)) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    resultMode = (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY)
                            ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int wSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width,
                    canScrollHorizontally());
            int hSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height,
                    canScrollVertically());
            child.measure(wSpec, hSpec);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(dy);
            }
        }
    }
}
