/*
 * Click listener that forwards a MapHeaderFragment click to the fragment's HeaderListener: mode 0
 * calls previousHole and any other mode calls onHeaderIdle.
 */
package app.gps.elevation;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.MapHeaderFragment;

public final class HeaderActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MapHeaderFragment fragment;

    public HeaderActionClickListener(MapHeaderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The listener is read at click time, so one set after construction is used, and a
                // null listener makes the click do nothing.
                MapHeaderFragment.HeaderListener listener = fragment.listener;
                if (listener != null) {
                    listener.previousHole();
                }
                break;
            }
            default: {
                MapHeaderFragment.HeaderListener listener = fragment.listener;
                if (listener != null) {
                    listener.onHeaderIdle();
                }
                break;
            }
        }
    }
}
