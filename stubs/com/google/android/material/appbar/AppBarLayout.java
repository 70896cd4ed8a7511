// Stand-in for Material (AppBarLayout): a vertical LinearLayout that holds the toolbar at the top of a CoordinatorLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike Material's AppBarLayout, there is no scroll behaviour here, so the bar never collapses or
 * lifts as content scrolls.
 */
public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
