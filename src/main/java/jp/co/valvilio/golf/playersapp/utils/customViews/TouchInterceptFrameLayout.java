package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This layout passes the touch events to the listener set with setOnTouchListener before they
 * even ever reach the kids. Like a filter. If the listener consumes an event it is not
 * dispatched any further.
 */
public class TouchInterceptFrameLayout extends FrameLayout {

    /**
     * Holds the listener instead of the View's own, so the listener is called from
     * dispatchTouchEvent and never from onTouchEvent.
     */
    public View.OnTouchListener touchListener;

    public TouchInterceptFrameLayout(Context context,
                                     AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptFrameLayout(Context context,
                                     AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnTouchListener(
            View.OnTouchListener l) {
        // The superclass is never told about the listener, so View's normal onTouch path stays
        // unset.
        this.touchListener = l;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        // The listener sees every event before the children, including events aimed at them;
        // returning true stops dispatch right here.
        if (touchListener != null) {
            if (touchListener.onTouch(this, event)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(event);

    }
}
