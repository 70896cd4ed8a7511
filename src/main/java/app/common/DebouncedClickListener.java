/*
 * Drops clicks and checked-state changes that arrive within 500 ms of the last accepted one, and
 * forwards the rest to onSingleClick or onChecked, which subclasses override.
 */
package app.common;

import android.view.View;
import android.widget.CompoundButton;

public abstract class DebouncedClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Shared by both listener methods, so a click also blocks a check change for 500 ms. For
     * example, after an event accepted at 1000 ms, one at 1400 is dropped and one at 1600 passes.
     */
    public long lastClickTime = 0;

    public void onChecked(boolean checked) {
    }

    public void onSingleClick() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) > 500L) {
            lastClickTime = System.currentTimeMillis();
            onChecked(isChecked);
        }
    }

    @Override
    public final void onClick(View v) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) > 500L) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick();
        }
    }
}
