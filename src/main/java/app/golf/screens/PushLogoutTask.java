/*
 * Runnable that re-registers or unregisters this device with the push service, depending on mode.
 * Each path first gets an access token for "push_provider" from the login service. It then passes
 * that token to the push client along with success and failure callbacks. Token, network and
 * SDK-setup exceptions are caught inside run and do not reach the executor that runs it.
 */
package app.golf.screens;

import androidx.appcompat.widget.r0_2;

import com.android.volley.VolleyError;
import com.valvilio.tech.mobile.push.PushManager;

import app.common.BackgroundExecutor;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.user.AuthException;
import timber.log.Timber;
import login.LoginManager;
import pushsdk.PushClient;

public final class PushLogoutTask implements Runnable {
    public final int mode;
    public final AppSettingsFragment owner;

    public PushLogoutTask(AppSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    // Mode 0 re-registers. On success, PushRegisterCallback mode 1 runs and calls
                    // resetPush(true) on the fragment.
                    String accessToken = ((TokenResult) LoginManager.instance.getLoginService().authRequest("push_provider").value).getAccessToken();
                    PushClient client = PushManager.j;
                    // A null client means the push SDK was never set up; the exception is only
                    // logged.
                    if (client == null) {
                        throw new PushManager.SdkNotInitializedException();
                    }
                    client.register(accessToken, new PushRegisterCallback(owner, 1), new PnpReregisterFailureHandler());
                } catch (VolleyError | AuthException | PushManager.SdkNotInitializedException e) {
                    Timber.tag("[c]").e(e, "re-register PNP failed after SDK logout failed/cancelled");
                }
                return;
            default:
                try {
                    // Other modes unregister, giving the client PnpUnregisterTask and
                    // PushResultHandler mode 0 as its callbacks.
                    String accessToken = ((TokenResult) LoginManager.instance.getLoginService().authRequest("push_provider").value).getAccessToken();
                    PushClient client = PushManager.j;
                    if (client == null) {
                        throw new PushManager.SdkNotInitializedException();
                    }
                    client.unregister(accessToken, new PnpUnregisterTask(owner), new PushResultHandler(0, owner));
                } catch (VolleyError | AuthException | PushManager.SdkNotInitializedException e) {
                    Timber.tag("[c]").e(e, "Unregister PNP failed before start SDK logout");
                    // If unregistering cannot even start, a task built from the fragment is queued
                    // on the shared background executor.
                    BackgroundExecutor.getInstance().executor.execute(new r0_2(23, owner));
                }
                return;
        }
    }
}
