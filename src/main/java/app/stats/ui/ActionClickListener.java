/*
 * Turns an RxJava Action into a view click handler. Each click runs the action, and any exception
 * the action throws is caught and dropped, so a failing action never escapes onClick.
 */
package app.stats.ui;

import android.view.View;

import io.reactivex.functions.Action;

public final class ActionClickListener implements View.OnClickListener {

    public final int variant;
    public final Action action;

    public ActionClickListener(final Action action, final int variant) {
        super();

        this.variant = variant;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Both branches run the action the same way, so the value of variant has no effect on
        // behavior.
        switch (this.variant) {
            case 0:
                try {
                    this.action.run();
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    this.action.run();
                } catch (Exception e) {
                }
                return;
        }
    }
}
