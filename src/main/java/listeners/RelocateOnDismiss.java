/*
 * Dismiss listener holding a SplashActivity and an int. Every dismissal of the dialog it is
 * attached to finishes that activity.
 */
package listeners;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;

/**
 * Dismiss listener of the splash screen's unsupported-device dialog (kind 2, the only one used):
 * the app cannot run on a rooted device, so once the dialog is closed the splash screen finishes
 * without going on to home or login.
 */
public final class RelocateOnDismiss implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final int kind;

    public RelocateOnDismiss(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs for any dismissal, whether from a button, back or a touch outside, so the activity
        // always ends once the dialog closes.
        activity.finish();
    }
}
