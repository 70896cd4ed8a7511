/*
 * Camera-animation callback that ignores both completion and cancellation, for animations needing
 * no follow-up.
 */
package app.gps.elevation;

import com.google.android.gms.maps.GoogleMap;

public final class NoOpMapCallback implements GoogleMap.CancelableCallback {

        @Override
        public final void onFinish() {
            // No-op
        }

        @Override
        public final void onCancel() {
            // No-op
        }
    }
