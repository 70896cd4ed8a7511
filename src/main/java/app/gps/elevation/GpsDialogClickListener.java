/*
 * Dialog button listener for a GpsCourseFragment. Mode 0 shows a GPS-disabled message and drops
 * the fragment's gpsDialog reference, and any other mode moves the static shot tracker stage to
 * StartTracking and lets the fragment act on it.
 */
package app.gps.elevation;

import android.content.DialogInterface;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class GpsDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final GpsCourseFragment owner;

    public GpsDialogClickListener(GpsCourseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                DialogUtils.createOkMessageDialog(owner.context, R.string.gps_disable).show();
                owner.gpsDialog = null;
                break;
            }
            default: {
                owner.getClass();
                // Used as the positive button of the shot tracker guidelines dialog; the loadClubs
                // call of the direct path comes from that dialog's dismiss callback instead.
                GpsCourseFragment.shotTrackerStage = GpsCourseFragment.ShotTrackerStage.StartTracking_ShotTrackerStage;
                owner.handleShotTrackerStage();
                break;
            }
        }
    }
}
