/*
 * Volley error listener for the barcode-number request; it maps the failure onto dialogs in the
 * BarcodeFragment reached through the CardStatus listener's weak reference, and does nothing once
 * that fragment has been collected.
 */
package barcode2;

import com.android.volley.VolleyError;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.BarcodeFragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public final class CardResponder implements Response.ErrorListener {

    public final CardStatus store;

    public CardResponder(final CardStatus store) {
        this.store = store;
    }

    @Override
    public final void onErrorResponse(final VolleyError err) {
        final BarcodeFragment fragment =
                ((BarcodeFragment.BarcodeErrorListener) store.listener).fragmentRef.get();
        if (fragment != null) {
            fragment.pendingRequests.remove(fragment.request);
            // Volley's markDelivered flags the request as having had its response delivered.
            fragment.request.markDelivered();
            final NetworkResponse networkResponse = err.networkResponse;
            // No network response means no HTTP reply arrived, such as no connection or a timeout,
            // and is shown as a network error.
            if (networkResponse == null) {
                fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
            } else {
                final int statusCode = networkResponse.statusCode;
                // 401 hands control to the host's details flow instead of a dialog; 404 is a
                // system error, 503 a maintenance message, and any other status falls back to the
                // network error text.
                if (statusCode == 401) {
                    fragment.host.onDetailsRequested();
                } else if (statusCode == 404) {
                    fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_system_error);
                } else if (statusCode == 503) {
                    fragment.showMessageDialog(fragment.getString(R.string.rpcsdk_barcode_dialog_maintenance_title),
                            fragment.getString(R.string.rpcsdk_barcode_dialog_maintenance_message));
                } else {
                    fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
                }
            }
            fragment.updateViews();
        }
    }
}
