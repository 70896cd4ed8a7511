/*
 * Adapter that turns Android's click and checked-change callbacks into two simple hooks for
 * settings rows.
 */
package common;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A row of a settings list: a tap runs onClicked, a switch change runs onToggled with the new
 * state. A row overrides the one that it reacts to; the other does nothing for it.
 */
public abstract class SettingsCallback implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public void onClicked() {
    }

    public void onToggled(boolean checked) {
    }

    @Override
    public final void onClick(View view) {
        // The callback methods are final, so a subclass cannot bypass the hooks; the view and
        // button arguments are dropped, so a hook cannot tell which view fired.
        onClicked();
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        onToggled(checked);
    }
}
