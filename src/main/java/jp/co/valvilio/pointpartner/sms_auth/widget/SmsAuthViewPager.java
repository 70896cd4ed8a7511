/*
 * ViewPager whose touch handlers always return false, so the user can't drag between pages. Pages
 * change only through calls such as setCurrentItem.
 */
package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pages of the SMS authentication steps; the user cannot swipe between them, the flow moves
 * the pages.
 */
public class SmsAuthViewPager extends ViewPager {

    public SmsAuthViewPager(Context context) {
        super(context);
    }

    public SmsAuthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never claiming a gesture leaves touches to the child views, so buttons and fields on a
        // page still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event stops the pager from scrolling on a drag.
        return false;
    }
}
