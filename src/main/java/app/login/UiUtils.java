package app.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import api.connection.CredentialsClient;
import apiclient.GoogleApiCallbacks;

import apiinternal.ClientSettings;
import apiinternal.PendingIntentHelper;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;

import jp.co.valvilio.golf.playersapp.R;

import playservices.PlayServicesAvailability;

public final class UiUtils {
    /**
     * Returns null for null text so callers can pass optional links straight through.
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

    /**
     * A missing handler shows a toast instead of crashing; other exceptions still propagate.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("UiUtils", "Unable to launch intent: " + e.toString());
            Toast.makeText(context, context.getString(R.string.user__error_other), Toast.LENGTH_SHORT).show();
        }
    }

    // returns null when Google Play services are not available
    public static CredentialsClient buildGoogleApiClient(FragmentActivity activity, int signInOptions) {
        int status = PlayServicesAvailability.INSTANCE.getStatus(activity);
        boolean bool = true;
        // A status of 0 means the services are available.
        if (status != 0) {
            return null;
        }
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        GoogleApiCallbacks localGoogleApiCallbacks = new GoogleApiCallbacks(activity);
        if (signInOptions < 0) {
            bool = false;
        }
        PendingIntentHelper.checkArgument("clientId must be non-negative", bool);
        builder.i = signInOptions;
        builder.j = null;
        builder.h = localGoogleApiCallbacks;
        Api api = Auth.CREDENTIALS_API;

        PendingIntentHelper.checkNotNull(api, "Api must not be null");
        builder.g.put(api, null);
        Api.BaseClientBuilder baseClientBuilder = api.a;
        PendingIntentHelper.checkNotNull(baseClientBuilder, "Base client builder must not be null");
        HashSet set = new HashSet<>(baseClientBuilder.a(null));
        ClientSettings settings = new ClientSettings(set);
        builder.e_3.put(api, settings);
        return builder.a();
    }
}
