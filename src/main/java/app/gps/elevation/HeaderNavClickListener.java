/*
 * Click listener that forwards a MapHeaderFragment click to its HeaderListener: mode 0 calls
 * goBack and any other mode calls toggleGoToHolePanel.
 */
package app.gps.elevation;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.MapHeaderFragment;

public final class HeaderNavClickListener implements View.OnClickListener {
    public final int mode;
    public final MapHeaderFragment fragment;

    public HeaderNavClickListener(MapHeaderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Read on each click rather than stored at construction; when the fragment has no
                // listener yet, the click is ignored.
                MapHeaderFragment.HeaderListener listener = fragment.listener;
                if (listener != null) {
                    listener.goBack();
                }
                break;
            }
            default: {
                MapHeaderFragment.HeaderListener listener = fragment.listener;
                if (listener != null) {
                    listener.toggleGoToHolePanel();
                }
                break;
            }
        }
    }
}
