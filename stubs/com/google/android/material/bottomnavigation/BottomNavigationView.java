// Stand-in for Material (BottomNavigationView): the navigation bar at the bottom of a screen.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationView extends NavigationBarView {

    @Deprecated
    public interface OnNavigationItemSelectedListener extends NavigationBarView.OnItemSelectedListener {
    }

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    /**
     * Applies no default style, unlike the library, which uses bottomNavigationStyle.
     */
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Deprecated
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }
}
