/*
 * Click listener that, on any click, calls onContactRequested on the host of the BarcodeFragment
 * it was given, whichever view was clicked.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final BarcodeFragment owner;

    public ActionClickListener(BarcodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.host.onContactRequested();
    }

}
