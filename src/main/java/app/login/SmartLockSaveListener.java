/*
 * After a login result, saves the user's credential through the Google Play services credentials
 * API, naming it from the returned account when a name is stored. The save result goes to
 * PasswordLoginActivity.ResolutionResultCallback. If any step here throws, the activity instead
 * hides its progress and finishes with RESULT_OK.
 */
package app.login;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;

import app.login2.LoginTask;

import com.google.android.gms.auth.api.credentials.Credential;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

import auth.AccountBase;

public final class SmartLockSaveListener implements LoginTask.ResultListener {
    public final PasswordLoginActivity activity;
    public final Credential.Builder credentialData;

    public SmartLockSaveListener(PasswordLoginActivity activity, Credential.Builder credentialData) {
        this.activity = activity;
        this.credentialData = credentialData;
    }

    @Override
    public final void onLoginResult(AccountBase result) {
        PasswordLoginActivity activity = this.activity;
        Credential.Builder credentialData = this.credentialData;
        if (result != null) {
            NameInfo nameInfo = NameInfo.fromStorage(result);
            // The name is set only when the stored profile has a first or last name; otherwise
            // this method sets none.
            if ((nameInfo.firstName != null) || (nameInfo.lastName != null)) {
                credentialData.setName(nameInfo.getDisplayName(activity, activity.userId));
            }
        }
        try {
            GoogleApiClient credentialsClient = activity.credentialsClient;
            Credential credential = credentialData.build();
            // A null client throws here and goes to the catch path, so the activity still
            // finishes.
            Preconditions.checkNotNull(credentialsClient, "client must not be null");
            Auth.CredentialsApi.save(credentialsClient, credential).setResultCallback(new PasswordLoginActivity.ResolutionResultCallback(activity));
        } catch (Exception e) {
            Log.e("jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity", "Could not save the credential into Smart Lock: " + e.toString());

            activity.hideProgress();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
