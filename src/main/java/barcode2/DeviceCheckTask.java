/*
 * Volley success listener for the device compatibility request. A SUCCESS response with a known
 * status saves the status, message and check time in the package-named preferences, restarting the
 * 24-hour window that CompatibilityChecker.isCompatibilityCheckDue measures, and then updates the
 * BarcodeFragment reached through the checker's listener. Anything else is treated like a network
 * failure through handleFailure.
 */
package barcode2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.BarcodeFragment;

import com.android.volley.Response;

public final class DeviceCheckTask implements Response.Listener {

    public final CompatibilityChecker checker;

    public DeviceCheckTask(final CompatibilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onResponse(final Object o) {
        final CompatibilityResponse res = (CompatibilityResponse) o;
        // Unlike the barcode response, the result status here is compared as a plain string.
        final boolean valid = res != null &&
                "SUCCESS".equals(res.getResultStatus());

        if (valid) {
            final int compatibility = res.getCompatibilityStatus();
            // -1 is the only status sent to handleFailure; every other value is saved.
            if (compatibility != -1) {
                final String reason = res.getCompatibilityMessage();
                final Context context = checker.context;
                final SharedPreferences sp =
                        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                final SharedPreferences.Editor statusEditor = sp.edit();
                statusEditor.putInt("rpc.barcode.dc.status", compatibility);
                statusEditor.apply();
                final SharedPreferences.Editor messageEditor = sp.edit();
                messageEditor.putString("rpc.barcode.dc.message", reason);
                messageEditor.apply();
                final long now = System.currentTimeMillis();
                final SharedPreferences.Editor timeEditor = sp.edit();
                timeEditor.putLong("rpc.barcode.dc.time", now);
                timeEditor.apply();

                final BarcodeFragment fragment =
                        ((BarcodeFragment.DeviceCheckListener) checker.listener).fragmentRef.get();
                if (fragment != null) {
                    fragment.pendingRequests.remove(fragment.request);
                    // Status 0 only redraws the views; 2 shows a dialog with the server message,
                    // or a fallback text when the message is empty; any other value clears the
                    // cached barcode data.
                    if (compatibility != 0) {
                        if (compatibility != 2) {
                            SdkHolder.INSTANCE.getStore().clear2();
                        } else {
                            fragment.showMessageDialog(fragment.getString(R.string.rpcsdk_barcode_dialog_device_gray_title),
                                    TextUtils.isEmpty(reason)
                                            ? fragment.getString(R.string.rpcsdk_barcode_dialog_device_gray_message)
                                            : reason);
                            fragment.updateViews();
                        }
                    } else {
                        fragment.updateViews();
                    }
                    fragment.updateViews();
                }
                // Returning here keeps a saved result from also reaching handleFailure below.
                return;
            }
        }
        // not a valid response or unknown compatibility status
        checker.handleFailure();
    }
}
