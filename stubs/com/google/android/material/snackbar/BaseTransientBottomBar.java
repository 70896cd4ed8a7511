// Stand-in for Material (BaseTransientBottomBar): a bar at the bottom of a parent that shows a content view for a duration; one bar shows at a time.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int ANIMATION_DURATION = 250;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    // The bar on screen; showing another one dismisses it first.
    private static BaseTransientBottomBar<?> sCurrent;

    private final ViewGroup targetParent;
    private final Context context;
    protected final FrameLayout view;
    private final ContentViewCallback contentViewCallback;
    private int duration;
    private final Runnable timeout = this::dismiss;

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content,
                                     ContentViewCallback contentViewCallback) {
        if (parent == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null parent");
        }
        if (content == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null content");
        }
        if (contentViewCallback == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null callback");
        }
        this.targetParent = parent;
        this.context = context;
        this.contentViewCallback = contentViewCallback;
        this.view = new FrameLayout(context);
        this.view.addView(content);
    }

    public B setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public void show() {
        if (sCurrent != null && sCurrent != this) {
            sCurrent.dismiss();
        }
        sCurrent = this;
        if (view.getParent() == null) {
            ViewGroup.LayoutParams lp;
            if (targetParent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                clp.gravity = Gravity.BOTTOM;
                lp = clp;
            } else if (targetParent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            } else {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            targetParent.addView(view, lp);
        }
        contentViewCallback.animateContentIn(0, ANIMATION_DURATION);
        HANDLER.removeCallbacks(timeout);
        if (duration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(timeout, duration > 0 ? duration
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS);
        }
    }

    /**
     * The bar leaves at once, with no slide-out. Material animates the bar out over the animation
     * duration and removes the view only when that animation ends.
     */
    public void dismiss() {
        HANDLER.removeCallbacks(timeout);
        if (sCurrent == this) {
            sCurrent = null;
        }
        if (view.getParent() != null) {
            contentViewCallback.animateContentOut(0, ANIMATION_DURATION);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Only the bar on screen counts here. Material's manager also answers true for the bar that is
     * waiting to show next.
     */
    public boolean isShownOrQueued() {
        return sCurrent == this;
    }
}
