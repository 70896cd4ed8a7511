/*
 * Finishes the given RPCInitActivity when the dialog it is attached to is dismissed, so closing
 * that dialog by any means also closes the activity.
 */
package app.campaigns;

import android.content.DialogInterface;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;

public final class RPCInitDismissListener implements DialogInterface.OnDismissListener {
    public final RPCInitActivity activity;

    public RPCInitDismissListener(RPCInitActivity rPCInitActivity) {
        this.activity = rPCInitActivity;
    }

    @Override 
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
