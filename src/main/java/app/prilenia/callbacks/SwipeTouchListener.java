/*
 * Turns touches on a score view into four-way swipes or taps for a DynamicScoreFragment target. On
 * down it stops the hole pager and scroll view from intercepting and records the start point. Each
 * move adds to the distance; past a density-scaled threshold it slides the view toward an edge,
 * and when that animation ends it snaps the view back and passes the direction to the target. A
 * release that never swiped counts as a tap when movement stayed under the threshold. The swiping
 * flag allows one swipe at a time and is cleared only by the snap-back animation.
 */
package app.prilenia.callbacks;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final View container;
    public float lastRawX;
    public float lastRawY;
    /**
     * Start position of the swiped view; -1 means not yet recorded, and a value not above zero is
     * read again on the next down.
     */
    public float originalX = -1.0f;
    public float originalY = -1.0f;
    /**
     * Cast to DynamicScoreFragment wherever it is used, so any non-null target must be that
     * fragment.
     */
    public final SwipeTarget target;
    public View swipedView;
    /**
     * Distance summed across move events, taking the larger axis of each step; reset on every
     * down.
     */
    public float totalMoved = 0.0f;
    public final View hintView;
    public final View labelView;
    /**
     * Ten density-independent pixels, turned into screen pixels in the constructor: at density 3
     * it becomes 30.
     */
    public float swipeThreshold = 10.0f;
    public boolean swiping = false;
    public boolean touchReleased = true;
    /**
     * Set on release and cleared on the next down, so moves that arrive after a release yield no
     * direction.
     */
    public boolean swipeLocked = false;

    public SwipeTouchListener(RelativeLayout relativeLayout, TextView textView, TextView textView2, SwipeTarget swipeTarget) {
        this.container = relativeLayout;
        this.hintView = textView;
        this.labelView = textView2;
        this.target = swipeTarget;
        this.swipeThreshold *= relativeLayout.getContext().getResources().getDisplayMetrics().density;
    }

    public static Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Slides the swiped view back to its recorded x over 150 ms after a 200 ms delay; swipedView
     * must already be set by a down event.
     */
    public void resetX() {
        // a new swipe is accepted once the view is back in place
        this.swipedView.animate().x(this.originalX).setDuration(150L).setStartDelay(200L).withEndAction(() -> this.swiping = false).start();
    }

    public void resetY() {
        // a new swipe is accepted once the view is back in place
        this.swipedView.animate().y(this.originalY).setDuration(150L).setStartDelay(200L).withEndAction(() -> this.swiping = false).start();
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        SwipeDirection swipeDirection = SwipeDirection.none;
        SwipeTarget swipeTarget2 = this.target;
        // Action 0 is ACTION_DOWN. It stops the pager and scroll view from taking over the
        // gesture, and falls back to the activity's hole pager when the fragment has none yet.
        if (action == 0) {
            if (swipeTarget2 != null) {
                DynamicScoreFragment dynamicScoreFragment2 = (DynamicScoreFragment) swipeTarget2;
                if (dynamicScoreFragment2.viewPager == null && (dynamicScoreFragment2.getActivity() instanceof RakPrileNiaActivity)) {
                    dynamicScoreFragment2.viewPager = ((RakPrileNiaActivity) dynamicScoreFragment2.getActivity()).holePager;
                }
                dynamicScoreFragment2.viewPager.requestDisallowInterceptTouchEvent(true);
                dynamicScoreFragment2.scrollView.requestDisallowInterceptTouchEvent(true);
            }
            if (this.originalX <= 0.0f || this.originalY <= 0.0f) {
                this.originalX = view.getX();
                this.originalY = view.getY();
            }
            // Only the first touched view is kept, so later animations always move that view.
            if (this.swipedView == null) {
                this.swipedView = view;
            }
            this.totalMoved = 0.0f;
            this.touchReleased = false;
            this.swipeLocked = false;
            this.lastRawX = motionEvent.getRawX();
            this.lastRawY = motionEvent.getRawY();
        } else {
            // Action 1 is ACTION_UP, and action 2 is ACTION_MOVE.
            if (action != 1) {
                if (action == 2) {
                    float rawX = motionEvent.getRawX() - this.lastRawX;
                    float rawY = motionEvent.getRawY() - this.lastRawY;
                    // Horizontal wins when |dx| > |dy|, giving right or left by sign. Otherwise a
                    // positive dy is down, and a negative or zero dy is up only while the hint
                    // view is visible, else none. A locked listener always gets none.
                    SwipeDirection swipeDirection2 = this.swipeLocked ? swipeDirection : Math.abs(rawX) > Math.abs(rawY) ? rawX > 0.0f ? SwipeDirection.right : SwipeDirection.left : rawY > 0.0f ? SwipeDirection.down : this.hintView.getVisibility() == 0 ? SwipeDirection.up : swipeDirection;
                    // Example at density 2 (threshold 20): steps of (5, 2) and (-8, 3) add 5 and
                    // 8, so 13 is not yet a swipe; one more step of 9 crosses it.
                    this.totalMoved = Math.max(Math.abs(motionEvent.getRawX() - this.lastRawX), Math.abs(motionEvent.getRawY() - this.lastRawY)) + this.totalMoved;
                    if (swipeDirection2 != swipeDirection && !this.swipeLocked && !this.swiping && this.totalMoved > this.swipeThreshold) {
                        this.swiping = true;
                        int i = swipeDirection2.ordinal();
                        View view2 = this.container;
                        // Each branch slides the view toward one edge over 100 ms before the
                        // snap-back. Ordinal 1 moves it down until its bottom sits the label's
                        // height above the container's bottom, and 2 moves it to x = 0. Ordinal 3
                        // lines up its right edge with the container's, and 0 moves it to a y
                        // equal to the hint view's visible height.
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    View view3 = this.hintView;
                                    if (i == 0) {
                                        this.swipedView.animate().y(getVisibleRect(view3).height()).setDuration(100L).withEndAction(() -> {
                                            resetY();
                                            if (this.target != null) {
                                                ((DynamicScoreFragment) this.target).applyJoystickDirection(swipeDirection2);
                                            }
                                        }).start();
                                    }
                                } else {
                                    this.swipedView.animate().xBy(getVisibleRect(view2).right - getVisibleRect(this.swipedView).right).setDuration(100L).withEndAction(() -> {
                                        resetX();
                                        if (this.target != null) {
                                            ((DynamicScoreFragment) this.target).applyJoystickDirection(swipeDirection2);
                                        }
                                    }).start();
                                }
                            } else {
                                this.swipedView.animate().x(0.0f).setDuration(100L).withEndAction(new DeferredActionRunnable(this, swipeDirection2, 1)).start();
                            }
                        } else {
                            this.swipedView.animate().yBy((getVisibleRect(view2).bottom - getVisibleRect(this.labelView).height()) - getVisibleRect(this.swipedView).bottom).setDuration(100L).withEndAction(new DeferredActionRunnable(this, swipeDirection2, 0)).start();
                        }
                    }
                    this.lastRawX = motionEvent.getRawX();
                    this.lastRawY = motionEvent.getRawY();
                }
            } else {
                // Parents get interception back only when no swipe is running. A release that
                // moved less than the threshold is a tap and calls setTeeAccuracyHit,
                // refreshHole(false) and fetchMyClubs on the target.
                if (!this.swiping && swipeTarget2 != null) {
                    boolean z = this.totalMoved < this.swipeThreshold;
                    DynamicScoreFragment dynamicScoreFragment = (DynamicScoreFragment) swipeTarget2;
                    if (dynamicScoreFragment.viewPager == null && (dynamicScoreFragment.getActivity() instanceof RakPrileNiaActivity)) {
                        dynamicScoreFragment.viewPager = ((RakPrileNiaActivity) dynamicScoreFragment.getActivity()).holePager;
                    }
                    dynamicScoreFragment.viewPager.requestDisallowInterceptTouchEvent(false);
                    dynamicScoreFragment.scrollView.requestDisallowInterceptTouchEvent(false);
                    if (z) {
                        dynamicScoreFragment.setTeeAccuracyHit();
                        dynamicScoreFragment.refreshHole(false);
                        dynamicScoreFragment.fetchMyClubs();
                    }
                }
                this.touchReleased = true;
                this.swipeLocked = true;
            }
        }
        return true;
    }

    public interface SwipeTarget {
    }
}
