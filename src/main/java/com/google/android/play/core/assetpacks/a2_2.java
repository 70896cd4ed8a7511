/*
 * Holds the views of the playing order screen so the screen's code reaches them through fields
 * instead of repeated lookups.
 */
package com.google.android.play.core.assetpacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the playing order screen (R.layout.activity_rak_order_setting), found by the
 * screen and handed in: t root, u title, v app bar, w clear button, x OK button, y description,
 * z "unset" icon, A player list, B toolbar, C "unset" button.
 */
public final class a2_2 implements ViewBinding {
    /**
     * Only the root is typed as a FrameLayout; the other views stay plain Views and are cast where
     * used, as C is cast to TextView to read its selected state.
     */
    public final FrameLayout t;
    public final View u;
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final View z;
    public final View A;
    public final View B;
    public final View C;

    public a2_2(FrameLayout root, View activityTitle, View appbar, View btnClear, View btnOk, View description,
                View iconUnset, View players, View toolbar, View unset) {
        this.t = root;
        this.u = activityTitle;
        this.v = appbar;
        this.w = btnClear;
        this.x = btnOk;
        this.y = description;
        this.z = iconUnset;
        this.A = players;
        this.B = toolbar;
        this.C = unset;
    }

    @Override
    public View getRoot() {
        // getRoot returns t, the FrameLayout passed first.
        return t;
    }
}
