/*
 * Holds the context for device compatibility checks, decides when a new check is due, and provides
 * the shared failure handling used by CompatibilityErrorListener and DeviceCheckTask.
 */
package barcode2;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.BarcodeFragment;

public final class CompatibilityChecker {

    private static final long keepPeriod = 24L * 60L * 60L * 1000L; // 24h

    public CheckerListener listener;
    public final Context context;

    public CompatibilityChecker(final Context context) {
        this.context = context;
    }

    public static boolean isCompatibilityCheckDue(final Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final long time = sp.getLong("rpc.barcode.dc.time", 0L);
        // Due once 24 hours have passed since the time DeviceCheckTask last saved; a missing time
        // reads as 0, so a device never checked is due at once.
        return time + keepPeriod <= System.currentTimeMillis();
    }

    public final void handleFailure() {
        final BarcodeFragment fragment =
                ((BarcodeFragment.DeviceCheckListener) listener).fragmentRef.get();
        if (fragment != null) {
            fragment.pendingRequests.remove(fragment.request);
            fragment.request.markDelivered();
            // A failure also wipes the encrypted barcode cache and the in-memory barcode fields
            // through the holder's store.
            SdkHolder.INSTANCE.getStore().clear2();
            // The dialog and redraw happen only while the fragment is attached to its activity.
            if (fragment.isAdded()) {
                fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
                fragment.updateViews();
            }
        }
    }

    public interface CheckerListener {

    }
}
