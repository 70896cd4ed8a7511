package tasks;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.valvilio.tech.mobile.push.PushManager;

import app.golf.screens.AppSettingsFragment;
import app.golf.screens.PushCallback;
import app.golf.screens.PushRegisterCallback;
import app.golf.screens.PushUnregisterCallback;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.user.AuthException;
import kotlin.jvm.functions.Function1;
import login.LoginManager;
import pushsdk.PushClient;
import timber.log.Timber;

/**
 * Background push task group, run off the main thread; kind picks the body, owner and arg are
 * the captured objects.
 */
public final class PushSwitchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public PushSwitchTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Kind 1: the notification switch changed. Turned on, the device registers with
                // the push server; turned off, it unregisters. The callbacks hide the progress
                // bar, store the push state and release the switch.
                AppSettingsFragment fragment = (AppSettingsFragment) owner;
                boolean isChecked = (Boolean) arg;
                try {
                    // requestToken blocks for its result, so this task must run off the main
                    // thread.
                    String accessToken = ((TokenResult) LoginManager.instance.getLoginService().authRequest("push_provider").value).getAccessToken();
                    PushClient client = PushManager.j;
                    // A null client means the push SDK was never set up.
                    if (client == null) {
                        throw new PushManager.SdkNotInitializedException();
                    }
                    if (isChecked) {
                        client.register(accessToken, new PushCallback(0, fragment), new PushRegisterCallback(fragment, 0));
                    } else {
                        client.unregister(accessToken, new PushUnregisterCallback(fragment), new PushCallback(1, fragment));
                    }
                } catch (VolleyError | AuthException e) {
                    Timber.tag("[c]").e(e, "Push switch change failed to get the push token");
                    // The change fails as a failed register or unregister does: its callback hides
                    // the progress bar, sets the switch back and releases it, on the main thread.
                    Function1 onError = isChecked ? new PushRegisterCallback(fragment, 0) : new PushCallback(1, fragment);
                    new Handler(Looper.getMainLooper()).post(() -> onError.invoke(e));
                }
                return;
            }
        }
    }
}
