/*
 * Carries the settings screen into a push manager callback. e writes the registration result to
 * the screen's stored preferences first and then sets the switch, so both match the latest result.
 * kind is stored, yet every value takes the single default branch. owner must be an
 * AppSettingsFragment, or the cast throws ClassCastException.
 */
package permissions;

import app.golf.screens.AppSettingsFragment;
import back9SelectButton.ClubSelector;

/**
 * Push manager listener group; kind picks the body and owner is the captured screen.
 */
public final class PermissionEventDispatcher implements ClubSelector {
    public final int kind;
    public final Object owner;

    public PermissionEventDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void e(boolean registered) {
        switch (kind) {
            default: {
                // Kind 8: set on the push manager by the settings screen. When the manager's own
                // opt-in/opt-out sync registered (true) or unregistered (false) the device, the
                // stored push state and the switch follow it; the switch changes without firing
                // its listener.
                AppSettingsFragment fragment = (AppSettingsFragment) owner;
                fragment.preferences.setNotificationsEnabled(registered);
                fragment.setSwitchChecked(registered);
                return;
            }
        }
    }
}
