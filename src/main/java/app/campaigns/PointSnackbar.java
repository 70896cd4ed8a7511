/*
 * A custom bottom bar built on the Material transient bar, using a caller-supplied content view
 * and a callback whose enter and exit hooks are empty, so the content view itself gets no extra
 * animation.
 */
package app.campaigns;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class PointSnackbar extends BaseTransientBottomBar<PointSnackbar> {
    public static final int DEFAULT_DURATION;

    static {
        DEFAULT_DURATION = 0;
    }

    public static final class SnackbarCallback implements com.google.android.material.snackbar.ContentViewCallback {
        @Override 
        public final void animateContentIn(int delay, int duration) {
        }

        @Override 
        public final void animateContentOut(int delay, int duration) {
        }
    }

    public PointSnackbar(ViewGroup viewGroup, View view, SnackbarCallback snackbarCallback) {
        // The bar takes its context from the parent view group.
        super(viewGroup.getContext(), viewGroup, view, snackbarCallback);
    }
}
