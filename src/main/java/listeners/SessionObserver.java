/*
 * Runs when the remote config task completes and never reads the task's result. It stores a
 * non-empty proxy rule in the encrypted preferences, then parses the update version list. If the
 * app's hard-coded version appears in that list, the message dialog is shown with the parsed
 * update text. Otherwise an optional update dialog may appear when a newer Android version is
 * advertised and the home fragment is resumed. Errors in this part are logged and swallowed, and
 * the watch versions and elevation value are still forwarded afterwards.
 */
package listeners;

import android.text.TextUtils;

import elevation.ElevationData;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONObject;

import app.golf.screens.HomeFragment;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SessionObserver implements OnCompleteListener<Boolean> {
    public final RakMainActivity activity;

    public SessionObserver(RakMainActivity rakMainActivity) {
        this.activity = rakMainActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        try {
            String updateVersions = activity.remoteConfig.getString("update_version");
            Timber.d("[remoteConfig] update version: %s", updateVersions);
            String updateVersionText = activity.remoteConfig.getString("update_version_text");
            Timber.d("[remoteConfig] update version text: %s", updateVersionText);
            String androidVersion = activity.remoteConfig.getString("update_version_android");
            String proxyRule = activity.remoteConfig.getString("proxy_rule");
            if (!TextUtils.isEmpty(proxyRule)) {
                // Without encrypted preferences the rule is only logged as missing and is not
                // stored.
                SharedPreferences preferences = activity.preferenceStore.encryptedPrefs;
                if (preferences == null) {
                    Timber.w("setUserDataToken encryptedSharedPreferences is NULL");
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("PROXY_RULE_STRING", proxyRule);
                    editor.apply();
                }
            }
            if (!TextUtils.isEmpty(updateVersions)) {
                // update_version must be a JSON array of strings; any other text throws a
                // JSONException, which is caught below.
                JSONArray versions = new JSONArray(updateVersions);
                // Empty text passes null to showMessageDialog.
                JSONObject updateText = !TextUtils.isEmpty(updateVersionText) ? new JSONObject(updateVersionText) : null;
                // A listed version must be updated before the app can be used
                boolean isForcedUpdate = false;
                for (int i = 0; i < versions.length(); i++) {
                    // Exact string match against the app's hard-coded version, with no range
                    // comparison.
                    if ("4.2.0".equals(versions.getString(i))) {
                        isForcedUpdate = true;
                        break;
                    }
                }
                if (isForcedUpdate) {
                    // A forced update skips the optional update check.
                    activity.showMessageDialog(updateText);
                } else if (activity.showUpdateDialog && !TextUtils.isEmpty(androidVersion) && RakMainActivity.isVersionNewer(androidVersion)) {
                    HomeFragment homeFragment = activity.homeFragment;
                    if (homeFragment != null && homeFragment.isResumed()) {
                        activity.showUpdateDialogIfNeeded();
                    }
                }
            } else if (activity.showUpdateDialog && !TextUtils.isEmpty(androidVersion) && RakMainActivity.isVersionNewer(androidVersion)) {
                HomeFragment homeFragment = activity.homeFragment;
                if (homeFragment != null && homeFragment.isResumed()) {
                    activity.showUpdateDialogIfNeeded();
                }
            }
        } catch (Exception e) {
            // Only logged, so the watch and elevation steps below still run after a parse failure.
            Timber.e(e, "Firebase Remote Config data error");
        }
        // Outside the try, so any exception from here on is not caught in this method.
        String watchForceVersions = activity.remoteConfig.getString("update_version_wearos");
        Timber.d("[remoteConfig] Watch Force update versions: %s", watchForceVersions);
        String watchLatestVersion = activity.remoteConfig.getString("latest_version_wearos");
        Timber.d("[remoteConfig] Watch Latest store version: %s", watchLatestVersion);
        // Both watch values are sent even when they are empty strings.
        activity.wearDataRequestManager.getWearConfig().sendDataItem("/data-force-update-playersapp", "force-update", watchForceVersions);
        activity.wearDataRequestManager.getWearConfig().sendDataItem("/data-latest-version-playersapp", "latest-version", watchLatestVersion);
        // The elevation config string is passed to ElevationData as is, empty or not.
        ElevationData.update(activity.remoteConfig.getString("recommended_elevation_data"));
    }
}
