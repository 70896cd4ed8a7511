/*
 * Runs one of two jobs on a HomeFragment, chosen by action. Action 0 downloads the maintenance
 * JSON named by a string resource and passes the text to a SwitchRunnable on the result executor.
 * It then clears the fragment's scoreTaskStarted flag. Any other action stops the pull-to-refresh
 * spinner once the fragment's busy flags allow it. Both jobs share state only through those
 * boolean flags on the fragment.
 */
package app.golf.screens;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.common.BackgroundExecutor;
import app.runnable.SwitchRunnable;
import jp.co.valvilio.golf.playersapp.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class MaintenanceRefresher implements Runnable {

    public final int action;

    public final HomeFragment fragment;

    public MaintenanceRefresher(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                // Loads the maintenance JSON and hands it to the fragment
                int visible = HomeFragment.VISIBLE;
                homeFragment.getClass();
                try {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    OkHttpClient client = new OkHttpClient(clientBuilder);
                    Request.Builder builder = new Request.Builder();
                    builder.url(homeFragment.getString(R.string.maintenance_url_json));
                    InputStream inputStream = null;
                    // FirebasePerfOkHttpClient.execute runs the call synchronously with
                    // performance tracing, so this blocks until the response arrives; a null body
                    // leaves inputStream null and nothing is posted.
                    ResponseBody responseBody = FirebasePerfOkHttpClient.execute(client.newCall(builder.build())).body();
                    if (responseBody != null) {
                        inputStream = responseBody.byteStream();
                    }
                    if (inputStream != null) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        // readLine strips line terminators, so the lines are joined with no
                        // separators; JSON text parses the same without them.
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line != null) {
                                sb.append(line);
                            } else {
                                bufferedReader.close();
                                String string = sb.toString();
                                BackgroundExecutor.getInstance().resultExecutor.execute(new SwitchRunnable(20, homeFragment, string));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    timber.log.Timber.e(e, "getMaintenanceInformation error");
                }
                // Reached after success, an empty body or a caught exception alike, so a failed
                // fetch still releases its flag; while scoreTaskStarted is set, the default case
                // never stops the spinner.
                homeFragment.scoreTaskStarted = false;
                homeFragment.refreshIfAttached();
                break;
            default:
                // Stops the refresh indicator once no request is still running
                if (!homeFragment.isGuest) {
                    // For a signed-in user the spinner stops only when all six requests have
                    // finished, so whichever finishes last ends it; a guest waits only on the
                    // campaign request.
                    if (!homeFragment.headerStatsRequested && !homeFragment.refreshPending && !homeFragment.notificationChecking && !homeFragment.scoreTaskStarted && !homeFragment.campaignRequested && !homeFragment.roundTaskStarted) {
                        homeFragment.refreshLayout.setRefreshing(false);
                    }
                    break;
                } else if (!homeFragment.campaignRequested) {
                    homeFragment.refreshLayout.setRefreshing(false);
                    break;
                }
                break;
        }
    }
}
