package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only from code, never by swiping.
 */
public class NonSwipableViewPager extends ViewPager {
    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here keeps child views receiving every touch.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }

    /**
     * Returning false consumes nothing, so the pager never starts a drag.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Never allow swiping to switch between pages
        return false;
    }
}
