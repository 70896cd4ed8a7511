package app.campaigns;

import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;

/**
 * A point-fetch error still opens the barcode screen, so failure does not block the user.
 */
public final class InitErrorListener implements y2.l_2.a_2 {
    public final RPCInitActivity activity;

    public InitErrorListener(RPCInitActivity rPCInitActivity) {
        this.activity = rPCInitActivity;
    }

    @Override 
    public final void i(VolleyError volleyError) {
        int unused = RPCInitActivity.INIT_MARKER;
        this.activity.openBarcodeScreen();
    }
}
