/*
 * Runs one of two background jobs for a HomeFragment, chosen by kind. Kind 0 gets a
 * "push_provider" access token and passes it to the push SDK together with two result callbacks.
 * Any other kind downloads the ad banner JSON and posts the text to the main executor through
 * AdBannerCallback. Each path clears its own HomeFragment busy flag (always for the banner, only
 * on auth or network failure for push) and then calls refreshIfAttached.
 */
package app.golf.screens;

import com.android.volley.VolleyError;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.valvilio.tech.mobile.push.PushManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.callbacks.AdBannerCallback;
import app.common.BackgroundExecutor;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.AuthException;
import timber.log.Timber;
import login.LoginManager;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final HomeFragment owner;
    public BackgroundTask(HomeFragment fragment, int kind) { this.kind = kind; owner = fragment; }
    @Override public final void run() {
        // Only 0 is matched explicitly; every other value takes the banner path.
        switch (kind) {
            case 0:

                final HomeFragment target = owner;
                int kindDefault = HomeFragment.VISIBLE;

                try {
                    // The response value is cast to TokenResult; a value of another type would
                    // throw ClassCastException, which this catch does not handle.
                    final String token = ((TokenResult) LoginManager.instance.getLoginService().authRequest("push_provider").value).getAccessToken();
                    PushManager pushManager = PushManager.j;
                    if (pushManager == null) {
                        throw new PushManager.SdkNotInitializedException();
                    }
                    pushManager.e(token, new ResultCallback(0, target), new PushResultHandler(1, target));
                } catch (VolleyError | AuthException e) {
                    e.printStackTrace();
                    target.notificationChecking = false;
                    target.refreshIfAttached();
                }
                return;
            default:
                final HomeFragment target2 = owner;
                kindDefault = HomeFragment.VISIBLE;

                try {
                    okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                    okhttp3.OkHttpClient client = clientBuilder.build();
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    builder.url(target2.getString(R.string.ad_banner_url_json));

                    // Get the stream from the body of the response.
                    InputStream inputStream = null;
                    okhttp3.ResponseBody body = FirebasePerfOkHttpClient.execute(client.newCall(builder.build())).body();
                    // A missing body means nothing is posted to the UI, but the flags below are
                    // still reset.
                    if (body != null)
                        inputStream = body.byteStream();

                    if (inputStream != null) {
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        StringBuilder builderSb = new StringBuilder();// Read the stream's contents into a String.
                        String line;
                        // readLine strips line terminators, so the lines are joined with no
                        // newlines between them; the JSON content is unchanged by this.
                        while ((line = reader.readLine()) != null) {
                            builderSb.append(line);
                        }
                        reader.close();
                        String response2 = builderSb.toString();
                        // The parsed text is handed to the main executor because AdBannerCallback
                        // updates the fragment.
                        BackgroundExecutor.getInstance().mainExecutor.execute(new AdBannerCallback(response2, 15, target2));
                    }
                } catch (Exception e2) {
                    Timber.e(e2, "getAdBannerInformation error");
                }
                // Cleared on every outcome, including a caught exception, so another banner load
                // can start later.
                target2.roundTaskStarted = false;
                target2.refreshIfAttached();
                return;
        }
    }
}
