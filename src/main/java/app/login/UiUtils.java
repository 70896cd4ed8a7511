/*
 * Helpers for the login screens: building a VIEW intent from text, launching intents without
 * crashing when nothing handles them, and building a credentials API client.
 */
package app.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import jp.co.valvilio.golf.playersapp.R;

public final class UiUtils {
    /**
     * Returns null for null text; otherwise the text is parsed as a Uri without any check, so
     * every non-null string yields an intent.
     */
    public static Intent createViewIntent(CharSequence text) {
        Intent intent;
        if (text == null) {
            intent = null;
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(text.toString()));
        }
        return intent;
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("UiUtils", "Unable to launch intent: " + e.toString());
            Toast.makeText(context, context.getString(R.string.user__error_other), Toast.LENGTH_SHORT).show();
        }
    }

    // returns null when Google Play services are not available
    public static GoogleApiClient buildGoogleApiClient(FragmentActivity activity, int signInOptions) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status != 0) {
            return null;
        }
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        // enableAutoManage ties the client's connection to the activity lifecycle, with
        // signInOptions as the auto-manage client id; the null listener leaves failures to connect
        // unreported here.
        builder.enableAutoManage(activity, signInOptions, null);
        builder.addApi(Auth.CREDENTIALS_API);
        return builder.build();
    }
}
