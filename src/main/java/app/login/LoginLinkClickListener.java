/*
 * Click handler for a password login activity: depending on mode, it sends a local broadcast and
 * then launches an Intent taken from a parcelable extra of the supplied intent.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.sdtd.user.ui.BaseLoginActivity;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class LoginLinkClickListener implements View.OnClickListener {

    public final int mode;
    public final PasswordLoginActivity activity;
    public final Intent intent;

    public LoginLinkClickListener(PasswordLoginActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        int currentState = mode;
        Intent intent = this.intent;
        BaseLoginActivity activity = this.activity;
        // Mode 0 leads to the registration intent, and every other value leads to the help intent.
        switch (currentState) {
            case 0:
                activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.register");
                // The broadcast goes out before the launch, so receivers are notified even when no
                // activity can handle the intent.
                UiUtils.startActivitySafely(activity, (Intent) intent.getParcelableExtra("registrationIntent"));
                break;
            default:
                activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.help_at_login");
                UiUtils.startActivitySafely(activity, (Intent) intent.getParcelableExtra("helpIntent"));
                break;
        }
    }
}
