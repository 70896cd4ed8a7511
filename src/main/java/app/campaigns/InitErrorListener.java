/*
 * Handles a failed request by opening the activity's barcode screen anyway, ignoring the error
 * details, so a network failure still moves the user on to the barcode screen.
 */
package app.campaigns;

import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;

public final class InitErrorListener implements com.android.volley.Response.ErrorListener {
    public final RPCInitActivity activity;

    public InitErrorListener(RPCInitActivity rPCInitActivity) {
        this.activity = rPCInitActivity;
    }

    @Override 
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.openBarcodeScreen();
    }
}
