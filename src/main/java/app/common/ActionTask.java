/*
 * Lets a subclass serve both as a click listener and as a plain Runnable; a click calls run and
 * ignores the view, so both paths do the same work.
 */
package app.common;

import android.view.View;

/**
 * A screen action bound to a view: a tap on the view runs it.
 */
public abstract class ActionTask implements View.OnClickListener, Runnable {

    @Override
    public void onClick(View v) {
        run();
    }
}
