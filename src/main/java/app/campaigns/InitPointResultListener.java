/*
 * Receives a point lookup result, saves its rank for the current user when a result arrived, then
 * opens the barcode screen in every case, including a null result.
 */
package app.campaigns;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

public final class InitPointResultListener implements com.android.volley.Response.Listener {
    public final RPCInitActivity activity;

    public InitPointResultListener(RPCInitActivity rPCInitActivity) {
        this.activity = rPCInitActivity;
    }

    @Override 
    public final void onResponse(Object result) {
        // The raw Object is cast without a check, so any other response type throws
        // ClassCastException here.
        GetPointResult getPointResult = (GetPointResult) result;
        RPCInitActivity activity = this.activity;
        if (getPointResult != null) {
            // setRank keys the rank by the stored hashed username and throws IllegalStateException
            // if none has been saved yet.
            PointCardPrefs.setRank(activity, getPointResult.getRank());
        }
        activity.openBarcodeScreen();
    }
}
