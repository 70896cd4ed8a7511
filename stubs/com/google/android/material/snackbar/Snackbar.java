// Stand-in for Material (Snackbar): a short message in a bar at the bottom of the nearest content or coordinator layout.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {

    private final TextView messageView;
    private Snackbar(Context context, ViewGroup parent, LinearLayout content, TextView messageView) {
        super(context, parent, content, new ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
                // This sets the alpha at once and ignores delay and duration. Material's snackbar
                // content layout fades the message in over the given duration, after the given
                // delay.
                messageView.setAlpha(1f);
            }

            @Override
            public void animateContentOut(int delay, int duration) {
                messageView.setAlpha(0f);
            }
        });
        this.messageView = messageView;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        content.setBackgroundColor(0xFF323232);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        content.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Snackbar snackbar = new Snackbar(context, parent, content, message);
        snackbar.setDuration(duration);
        return snackbar;
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public Snackbar setTextColor(int color) {
        messageView.setTextColor(color);
        return this;
    }
}
