/*
 * Holds the views of the golf club setting screen, handed in once at construction, so the screen's
 * code reads them from fields instead of looking them up.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the golf club setting screen (not a lambda group): the views in the order the
 * activity passes them, root, title, app bar, body, toolbar (x), progress bar (y), club list (z)
 * and selected-club count (A).
 */
public final class b_2 implements ViewBinding {
    public final View t;
    public final View u;
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final View z;
    public final View A;

    /**
     * Arguments are stored in the given order with no checks, so swapping two at the call site
     * silently swaps the fields.
     */
    public b_2(View root, View activityTitle, View appbar, View bodyContainer, View toolbar, View progressBar, View clubList, View selectedCount) {
        this.t = root;
        this.u = activityTitle;
        this.v = appbar;
        this.w = bodyContainer;
        this.x = toolbar;
        this.y = progressBar;
        this.z = clubList;
        this.A = selectedCount;
    }

    @Override
    public final View getRoot() {
        // The root is the first constructor argument, kept in t.
        return t;
    }
}
