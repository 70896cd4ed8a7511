/*
 * Click listener for dialog buttons. The switch holds only a default branch, so every kind sends
 * the captured GpsCourseFragment to the system's location settings.
 */
package eg;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Dialog button listener group; kind picks the body and target is the captured screen.
 */
public final class f_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                // Kind 4: "Setting" on the GPS-off dialog of the course map opens the location
                // settings; the return comes back in onActivityResult with request code 2000,
                // which loads the location again.
                GpsCourseFragment fragment = (GpsCourseFragment) target;
                // The which argument is ignored, so any button that uses this listener opens the
                // settings.
                fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2000);
                return;
            }
        }
    }
}
