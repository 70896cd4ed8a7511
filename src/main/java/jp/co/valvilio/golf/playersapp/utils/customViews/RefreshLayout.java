package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * This RefreshLayout has the ability to avoid refreshing on horizontal swipes by just returning
 * false on onInterceptTouchEvent when a horizontal scroll is detected.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * The device's scaled touch slop, read once when the layout is built.
     */
    public final int touchSlop;
    public float downX = 0;
    public float downY = 0;
    public boolean isSwipeHandled;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each new gesture clears the horizontal-swipe lock left by the previous one.
                isSwipeHandled = false;
                break;
            case MotionEvent.ACTION_UP:
                isSwipeHandled = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isSwipeHandled = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, it is never intercepted for the rest of the
                // gesture.
                if (isSwipeHandled) {
                    return false;
                }

                final float x = event.getX();
                final float y = event.getY();
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                // Horizontal wins when it passes the slop and is larger than the vertical move, so
                // a diagonal drag counts as horizontal if deltaX is larger.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isSwipeHandled = true;
                    return false;
                }
                //Don't intercept a vertical scroll until it passes a threshold of
                // 15*touchSlop, so the refresh isn't triggered too early
                if (deltaY < touchSlop * 15) {
                    return false;
                }
                break;
            default:
                break;
        }

        // Down, up and cancel also reach the parent, which needs them to track and finish its own
        // gesture.
        return super.onInterceptTouchEvent(event);
    }
}
