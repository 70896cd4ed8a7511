/*
 * Click listener that accepts clicks and performs no action on them.
 */
package app.gps.elevation;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Intentionally does nothing.
    }
}
