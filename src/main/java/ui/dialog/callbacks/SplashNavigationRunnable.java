/*
 * Sends the splash activity to login when run; the switch has only a default branch, so every
 * action value does the same.
 */
package ui.dialog.callbacks;

import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;

public final class SplashNavigationRunnable implements Runnable
{
    public final int action;
    public final SplashActivity activity;

    public SplashNavigationRunnable(SplashActivity activity, int action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            default:
                activity.goToLogin();
        }
    }
}
