/*
 * Runs as the end action of a swipe animation started by SwipeTouchListener. It slides the swiped
 * view back to where it started, then hands the swipe direction to the listener's target. The
 * action flag picks the axis: nonzero snaps back horizontally and zero vertically.
 */
package app.prilenia.callbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;

public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final SwipeTouchListener owner;
    public final SwipeDirection direction;

    public DeferredActionRunnable(SwipeTouchListener swipeTouchListener, SwipeDirection swipeDirection, int action) {
        this.owner = swipeTouchListener;
        this.direction = swipeDirection;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public void run() {
        int action = this.action;
        SwipeDirection direction = this.direction;
        SwipeTouchListener swipeTouchListener = this.owner;
        // SwipeTouchListener passes 1 after the slide to x = 0 and 0 after the downward slide.
        if (action != 0) {
            swipeTouchListener.resetX();
            SwipeTouchListener.SwipeTarget swipeTarget = swipeTouchListener.target;
            if (swipeTarget != null) {
                ((DynamicScoreFragment) swipeTarget).applyJoystickDirection(direction);
                return;
            }
            return;
        }
        swipeTouchListener.resetY();
        SwipeTouchListener.SwipeTarget swipeTarget2 = swipeTouchListener.target;
        if (swipeTarget2 != null) {
            ((DynamicScoreFragment) swipeTarget2).applyJoystickDirection(direction);
        }
    }
}
