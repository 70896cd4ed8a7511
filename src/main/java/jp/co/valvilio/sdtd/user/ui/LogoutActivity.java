/*
 * Shows a confirmation dialog for logging out of the app, but only while the LoginManager's login
 * service reports a logged-in user; otherwise the activity finishes at once. A LogoutReceiver is
 * registered in onCreate and unregistered in onDestroy. It closes the activity with RESULT_OK when
 * the app-logout broadcast for this package arrives. The dialog's two buttons hand their actions
 * to listener objects.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import jp.co.valvilio.golf.playersapp.R;
import login.LoginManager;
import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.ActivityDialogClickListener;

public class LogoutActivity extends FragmentActivity
{
    /**
     * Closes the activity once a logout broadcast for this package arrives.
     */
    public static final class LogoutReceiver extends BroadcastReceiver
    {
        /**
         * Weak, so that a registered receiver does not keep a finished activity reachable;
         * onReceive ignores the broadcast once the reference is cleared.
         */
        public final WeakReference<LogoutActivity> activityRef;
        public final IntentFilter filter;
        /**
         * Guards against registering the receiver twice or unregistering one that was never
         * registered.
         */
        public boolean registered;

        public LogoutReceiver(final LogoutActivity activity)
        {
            this.activityRef = new WeakReference<>(activity);

            // The filter names a data scheme, so a matching intent needs this action and also data
            // with scheme package and an authority equal to this app's package name.
            this.filter = new IntentFilter("jp.co.valvilio.sdtd.user.APP_LOGOUT");
            filter.addDataScheme("package");
            filter.addDataAuthority(activity.getPackageName(), null);
        }

        @Override
        public final void onReceive(final Context context, final Intent data)
        {
            LogoutActivity activity = this.activityRef.get();

            if (activity != null)
            {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }
    }

    public LogoutReceiver receiver;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user__logout_main_view);

        LogoutReceiver receiver = this.receiver = new LogoutReceiver(this);
        // The reference was just created from this, so activity here is this same activity.
        LogoutActivity activity = receiver.activityRef.get();

        if (activity != null && !receiver.registered)
        {
            activity.registerReceiver(receiver, receiver.filter);
            receiver.registered = true;
        }

        // Finishing here still runs onDestroy, which unregisters the receiver that was registered
        // just above.
        if (!LoginManager.instance.getLoginService().isLoggedIn())
            finish();
    }

    @Override
    public final void onDestroy()
    {
        LogoutReceiver receiver = this.receiver;
        LogoutActivity activity = receiver.activityRef.get();

        if (activity != null && receiver.registered)
        {
            activity.unregisterReceiver(receiver);
            receiver.registered = false;
        }

        super.onDestroy();
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Checked again on every start, so returning to the screen after a logout elsewhere closes
        // it instead of showing the dialog.
        if (!LoginManager.instance.getLoginService().isLoggedIn())
        {
            finish();
        }
        else
        {
            // Fall back to the application label when no app name is passed in
            CharSequence appName = getIntent().getCharSequenceExtra("appName");

            if (appName == null)
                appName = getApplicationInfo().loadLabel(getPackageManager());

            // The dialog is built anew on each onStart, and it cannot be dismissed with back or an
            // outside touch, so the user must pick logout or cancel.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.user__logout_app_title))
                    .setMessage(getString(R.string.user__logout_app_message, appName))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.user__logout),
                            new ActivityDialogClickListener(12))
                    .setNegativeButton(getString(android.R.string.cancel),
                            new ActionDialogClickListener(11, this))
                    .show();
        }
    }
}
