/*
 * Completion listener for a last-known-location lookup that passes the task's Location, or null,
 * to the listener captured beside the LocationHelper.
 */
package u3;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.location.LocationHelper;

/**
 * Completion listener group; kind picks the body, first and second are the captured objects.
 */
public final class d_2 implements OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            default: {
                // Kind 8: the last known location is handed to the listener, or null when the
                // lookup failed or no location is known; nothing is delivered once the helper's
                // activity is finishing.
                LocationHelper helper = (LocationHelper) first;
                LocationHelper.OnLocationListener listener = (LocationHelper.OnLocationListener) second;
                // Checked before the result is read, so a listener tied to a closing screen gets
                // no call at all, not even null.
                if (helper.activity.isFinishing()) {
                    return;
                }
                // getResult throws on a failed task, so isSuccessful guards it; a successful task
                // may still carry a null location.
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                listener.onLocationReceived(location);
                return;
            }
        }
    }
}
