/*
 * Makes the keyboard's Done action click a given view, so submitting from the text field behaves
 * like pressing the button.
 */
package app.golf.screens;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Handles editor Done button.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {

    public final View view;

    public EditorDoneListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView t, int action, KeyEvent e) {
        // Only Done returns true, telling TextView the action was handled; every other action
        // returns false and keeps the default handling.
        boolean consume = false;
        // If action was Done, invoke the associated button
        if (action == EditorInfo.IME_ACTION_DONE) {
            view.performClick();
            consume = true;
        }
        return consume;
    }
}
