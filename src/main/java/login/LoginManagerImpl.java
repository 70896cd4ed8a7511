/*
 * Builds the concrete login singleton from a Builder's settings. It picks production or staging
 * URLs from string resources, starts a non-caching Volley queue, and hands that queue, the
 * credential store and a token cache to a LoginService. It then builds AccountService and
 * ApiClient on top of those and registers token providers with the service, built-in one first.
 * Getters only return the objects built here, and login checks go to LoginService.
 */
package login;

import account.AccountService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.login.UiUtils;
import app.session.AccountManager;
import app.session.AuthConstants;
import app.session.TokenCache;
import auth.token.RaeTokenSource;
import auth.token.TokenSource;

import client.ApiClient;

import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Concrete implementation of {@link LoginManager}.
 */
public final class LoginManagerImpl extends LoginManager {

    public final Context context;

    public final AccountManager credentialStore;

    public final ApiClient apiClient;

    public final AccountService accountManager;

    public final LoginService loginService;

    public LoginManagerImpl(LoginManager.Builder builder) {

        final Context context = builder.context;

        this.context = context;



        final String authBaseUrl;

        {

            final Uri.Builder uriBuilder;

            // One useStaging flag picks both the auth base URL here and the API base URL below, so
            // they always point at the same environment.
            if (builder.useStaging) {

                uriBuilder = Uri.parse(context.getString(R.string.user__login_staging_base_url)).buildUpon();

            } else {

                uriBuilder = Uri.parse(context.getString(R.string.user__login_base_url)).buildUpon();

            }

            authBaseUrl = uriBuilder.build().toString();

        }


        final RequestQueue requestQueue;

        {

            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

            // Volley runs no queued request until the queue is started. LoginService sends its
            // login, refresh and cancel calls through this one queue.
            requestQueue.start();

        }


        final AccountManager credentialStore = new AccountManager(context);

        this.credentialStore = credentialStore;



        final LoginService loginService;

        {

            final TokenCache tokenCache;

            {

                tokenCache = new TokenCache(context);

            }



            // The credential store built above is the same object getCredentialStore returns, so
            // its saved accounts and passwords match what LoginService reads.
            loginService = new LoginService(context, requestQueue, credentialStore, tokenCache);


        }

        this.loginService = loginService;


        final AccountService accountManager;

        {

            // AccountService takes the finished LoginService, so it must be built after it.
            accountManager = new AccountService(context, loginService);

        }

        this.accountManager = accountManager;


        final ApiClient apiClient;

        {

            final String apiBaseUrl;

            if (builder.useStaging) {

                apiBaseUrl = context.getString(R.string.user__api_staging_base_url);

            } else {

                apiBaseUrl = context.getString(R.string.user__api_base_url);

            }

            apiClient = new ApiClient(context, apiBaseUrl, "<API_KEY>");

        }

        this.apiClient = apiClient;


        /*
         * Register the built-in auth provider, then all given auth providers
         */

        final LoginService service = this.loginService;


        final TokenSource<?> tokenSource;

        {

            final RaeTokenSource.SourceBuilder sourceBuilder = new RaeTokenSource.SourceBuilder();

            sourceBuilder.tokenType = RaeTokenSource.TokenType.JAPAN_ID;
            sourceBuilder.clientId = "<CLIENT_ID>";
            sourceBuilder.clientSecret = AuthConstants.EMPTY_BASE64;
            sourceBuilder.scopes = AuthConstants.ALLOWED_IDS;
            sourceBuilder.domain = authBaseUrl;



            tokenSource = sourceBuilder.build();

        }


        // Registered first on purpose: LoginService keeps providers in insertion order and uses
        // the first key as the default auth type for login and ssoLogin. A builder entry with this
        // same key replaces the provider but keeps it first.
        service.registerAuthProvider("user__internal_jid", tokenSource);

        // Each key is cast to String and must be non-empty with no '/', or registerAuthProvider
        // throws and construction stops. A later duplicate key replaces an earlier one.
        for (Object o : builder.authProviders.entrySet()) {

            Map.Entry entry = (Map.Entry) o;

            service.registerAuthProvider((String) entry.getKey(), (TokenSource) entry.getValue());

        }

    }

    @Override
    public final AccountManager getCredentialStore() {

        return this.credentialStore;

    }

    @Override
    public final ApiClient getApiClient() {

        return this.apiClient;

    }

    @Override
    public final AccountService getAccountManager() {

        return this.accountManager;

    }

    @Override
    public final LoginService getLoginService() {

        return this.loginService;

    }

    @Override
    public final boolean isLoggedIn() {

        // Reads the stored "loggedIn" flag, which is false until a login succeeds.
        return this.loginService.isLoggedIn();

    }

    @Override
    public final Intent getLoginIntent() {

        final Context context = this.context;

        final Intent ppIntent;

        {

            ppIntent = UiUtils.createViewIntent(context.getText(R.string.user__privacy_policy_default_url));

        }

        final Intent helpIntent;

        {

            helpIntent = UiUtils.createViewIntent(context.getText(R.string.user__help_default_url));

        }

        final Intent intent;

        {

            intent = new Intent(context, SsoLoginActivity.class);

            // An extra is added only when the helper gave a non-null intent, so the login screen
            // may get neither link, one, or both.
            if (helpIntent != null) {

                intent.putExtra("helpIntent", helpIntent);

            }

            if (ppIntent != null) {

                intent.putExtra("ppIntent", ppIntent);

            }

        }

        return intent;

    }

}
