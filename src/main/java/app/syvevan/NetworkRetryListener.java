/*
 * Handles the button of a connection-error dialog. When the device is online it reruns the
 * fragment's course load; otherwise it opens the system wireless settings screen so the user can
 * connect.
 */
package app.syvevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class NetworkRetryListener implements DialogInterface.OnClickListener {

    public final SyveVanFragment fragment;

    /**
     * Whether the failed load was a pagination request.
     */
    public final boolean retry;

    public NetworkRetryListener(SyveVanFragment fragment, boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (RakUtils.isNetworkConnected(fragment.getContext())) {
            // retry is passed as loadCourses' isPagination flag, so a failed page load retries
            // with the pagination spinner, not the full-screen one.
            fragment.loadCourses(retry);
        } else {
            fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
