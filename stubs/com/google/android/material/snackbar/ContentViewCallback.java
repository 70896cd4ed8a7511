// Stand-in for Material (ContentViewCallback): told when a transient bottom bar's content comes in and goes out.
package com.google.android.material.snackbar;

public interface ContentViewCallback {
    void animateContentIn(int delay, int duration);

    void animateContentOut(int delay, int duration);
}
