/*
 * When a login task reports its result on the verification screen, fills in the user's name line,
 * shows the scroll view and starts fingerprint authentication.
 */
package app.login;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.login2.LoginTask;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.ui.VerificationActivity;

import auth.AccountBase;

public final class VerificationTextListener implements LoginTask.ResultListener {
    public final VerificationActivity activity;

    public VerificationTextListener(VerificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoginResult(AccountBase result) {
        NameInfo nameInfo = null;
        VerificationActivity activity = this.activity;
        activity.hideProgress();
        if (null != result) {
            nameInfo = NameInfo.fromStorage(result);
        }
        String str;
        // Without an account result, the raw userId is shown; otherwise getDisplayName receives
        // userId as its fallback argument.
        if (null != nameInfo) {
            Context context = activity;
            str = activity.userId;
            str = nameInfo.getDisplayName(context, str);
        }
        else{
            str = activity.userId;
        }

        // the name is escaped because the text is rendered as HTML
        String escaped = str == null ? null : TextUtils.htmlEncode(str);
        // Example: a userId of a<b appears as the literal text a<b inside the string resource and
        // is not parsed as a tag.
        activity.nameView.setText(Html.fromHtml(activity.getString(R.string.user__verification_user, escaped)));
        activity.scrollView.setVisibility(View.VISIBLE);
        // Fingerprint authentication is requested only after the name and view are shown, and this
        // happens on every result, including null.
        activity.requestFingerprintAuth();
    }
}
