/*
 * Runnable whose action selects one of four unrelated jobs on the target object. It can dispatch
 * an empty round-scores result to a query listener, fetch an access token and hand it to a
 * consumer, show a connection-problem dialog from a LoginDialogFragment, or close a
 * VerificationActivity after a successful authentication.
 */
package app.persistence.tasks;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;

import account.AccountService;
import app.auth.task.AuthErrorHandler;
import app.callbacks.AdBannerCallback;
import app.common.BackgroundExecutor;
import functions.ResultConsumer;
import app.dialogs.DialogUtils;
import app.dialogs.LoginDialogFragment;
import app.session.ErrorReporter;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.ui.VerificationActivity;
import login.LoginManager;
import login.LoginService;

public final class AuthTask implements Runnable {

    public final int action;

    public final Object target;

    public AuthTask(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                RakDBRepository.dispatchRoundScoresEmpty((RakDBRepository.OnQueryListener) obj);
                break;
            case 1:
                ResultConsumer resultConsumer = (ResultConsumer) obj;
                Double d = RakUtils.PI_APPROX;
                LoginService loginService = LoginManager.instance.getLoginService();
                try {
                    // The token comes from the authRequest result's value cast to TokenResult. A
                    // VolleyError or AuthException from the request is caught below and only
                    // logged, so the consumer is not called on failure.
                    String accessToken = ((TokenResult) loginService.authRequest("my-auth-provider").value).getAccessToken();
                    // The consumer receives the token only when it exists and the token is
                    // non-empty, and it is called through the result executor rather than on this
                    // thread.
                    if (resultConsumer != null && !TextUtils.isEmpty(accessToken)) {
                        BackgroundExecutor.getInstance().resultExecutor.execute(new AdBannerCallback(accessToken, 17, resultConsumer));
                    } else {
                        timber.log.Timber.e("getAuthTokenFor token from SDK is empty");
                    }
                } catch (VolleyError | AuthException e) {
                    timber.log.Timber.e(e, "getAuthTokenFor SDK authRequest failure");
                }
                break;
            case 2:
                DialogUtils.createOkMessageDialog(((LoginDialogFragment) obj).context, R.string.connection_problem_title).show();
                break;
            default:
                AuthErrorHandler.ResultCallback verificationCallback = (AuthErrorHandler.ResultCallback) obj;
                AccountService.LOG.log(3, "Authentication success");
                // The callback must be a VerificationActivity, or this cast throws
                // ClassCastException.
                VerificationActivity verificationActivity = (VerificationActivity) verificationCallback;
                verificationActivity.getClass();
                ErrorReporter.reportVerificationEnd(verificationActivity, "fingerprint");
                verificationActivity.scrollView.setVisibility(View.GONE);
                verificationActivity.hideProgress();
                // The OK result is set before finish so the launching screen receives RESULT_OK
                // when this activity closes.
                verificationActivity.setResult(Activity.RESULT_OK);
                verificationActivity.finish();
                break;
        }
    }
}
