/*
 * Passes each click it receives, with the clicked view, unchanged to the listener given at
 * construction; a null listener is accepted but makes every click throw NullPointerException.
 */
package app.campaigns;

import android.view.View;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCBarcodeActivity;

public final class ForwardingClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public ForwardingClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    @Override 
    public final void onClick(View view) {
        this.delegate.onClick(view);
    }
}
