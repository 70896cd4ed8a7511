/*
 * Builds the log-in SDK for tests from its parts: a Volley queue, an account store, a login
 * service with a token cache, and an account service. It registers one token source per auth type
 * against the login base URL. install makes it LoginManager.instance. logIn then gets a real token
 * with the member's password, marks the SDK as logged in, stores the token, and passes it to the
 * golf API's authorize call, saving the user that call returns. offMain runs each blocking call on
 * a worker thread while the main looper keeps running.
 */
package login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.session.AccountManager;
import app.session.AuthConstants;
import devicekeystore.DeviceKeyStore;
import app.session.TokenCache;
import auth.token.RaeTokenSource;
import auth.token.TokenSource;
import client.ApiClient;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import apiclient.ApiClientProvider;
import app.location.AppPreferences;
import auth.token.ExpiringToken;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import org.json.JSONObject;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

/**
 * The log-in SDK as the missing Application would build it, from the SDK's own parts, with the
 * auth types that the app asks tokens for. LoginManagerImpl itself can't be built here: its client
 * secret is hidden in the recovered code. The ID stand-in of stubs/localserver takes any client.
 */
public final class MemberLogin extends LoginManager {

    /** The member that the README names. */
    public static final String MEMBER = "golfer01";
    /**
     * The same password that PointCardStartTest.memberToken sends.
     */
    public static final String PASSWORD = "Fairway-2468";

    /** The built-in auth type, then those that the app asks tokens for (golf API, push server). */
    private static final String[] AUTH_TYPES = {"user__internal_jid", "my-auth-provider", "push_provider"};

    private final Context context;
    private final RequestQueue queue;
    private final AccountManager credentialStore;
    private final LoginService loginService;
    private final AccountService accountManager;

    private MemberLogin(Context context) {
        DeviceKeyStore.install();
        this.context = context;
        // NoCache sends every request to the network, and HurlStack uses HttpURLConnection.
        // start() launches the dispatcher threads; without it no request ever runs.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        credentialStore = new AccountManager(context);
        loginService = new LoginService(context, queue, credentialStore, new TokenCache(context));
        accountManager = new AccountService(context, loginService);
        // Each auth type gets its own source with a derived client id, e.g. "test-push_provider".
        // All sources share the secret, the allowed scopes and the login base URL.
        for (String authType : AUTH_TYPES) {
            RaeTokenSource.SourceBuilder source = new RaeTokenSource.SourceBuilder();
            source.tokenType = RaeTokenSource.TokenType.JAPAN_ID;
            source.clientId = "test-" + authType;
            source.clientSecret = "test-secret";
            source.scopes = AuthConstants.ALLOWED_IDS;
            source.domain = context.getString(R.string.user__login_base_url);
            loginService.registerAuthProvider(authType, source.build());
        }
    }

    /** Puts a fresh SDK in place, with nobody logged in. */
    public static MemberLogin install(Context context) {
        // The device-information SDK's manifest provider, which the token request's tracking reads.
        Robolectric.setupContentProvider(ApplicationHolder.class, "jp.co.valvilio.golf.playersapp.ApplicationHolder");
        MemberLogin sdk = new MemberLogin(context);
        // App code reaches the SDK through this static, which NewProcess empties before every
        // test.
        LoginManager.instance = sdk;
        return sdk;
    }

    /**
     * Leaves the state that a member's log-in leaves: the SDK's log-in state and a token that the
     * ID service issued for the README's member and password, in the SDK's token cache, and the
     * golf backend's user as the splash screen's authorize call saves it. LoginService.login itself
     * can't finish here: the account store's keys are hidden in the recovered code.
     */
    public void logIn() throws Exception {
        String authType = loginService.getDefaultAuthType();
        TokenSource<TokenResult> source = loginService.getAuthProvider(authType);
        // The call returns only after its Volley response is delivered on the main looper, so it
        // can't run on the main thread itself.
        ExpiringToken<TokenResult> token = offMain(() -> source.login(queue, MEMBER, PASSWORD));
        ((LoginStateStore) loginService.loginState).preferences.edit()
                .putString("userId", MEMBER).putBoolean("loggedIn", true).commit();
        // The token is cached under the default auth type and the member, where the SDK's token
        // lookups find it.
        loginService.storeToken(authType, source, MEMBER, token);
        String body = new JSONObject().put("first_name", "").put("last_name", "").put("token", token.accessToken).toString();
        // execute() blocks until the golf API answers, so it also runs off the main thread. body()
        // is null on an HTTP error, which the assertion below catches.
        UserResponse user = offMain(() -> ApiClientProvider.getApi(context).authorize(body).execute().body());
        assertTrue("the golf API refused the member", user != null && user.getStatus());
        RakUtils.saveUserInfo(context, user.getUser());
        // The user is saved in both places the app reads from, and guest mode is turned off.
        AppPreferences.getInstance(context).setLoggedUser(user.getUser());
        AppPreferences.getInstance(context).setGuestMode(false);
    }

    /** Runs the call on another thread, as the app does; Volley answers on the main looper, run meanwhile. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        // Holds either the call's value or the Throwable it raised. Once the thread is dead, its
        // write is visible here.
        AtomicReference<Object> answer = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                answer.set(call.call());
            } catch (Throwable t) {
                answer.set(t);
            }
        });
        thread.start();
        // No time limit: the loop idles the main looper every 10 ms until the worker ends.
        while (thread.isAlive()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Anything that is a Throwable counts as failure, including a Throwable the call returns
        // as its value.
        if (answer.get() instanceof Throwable) {
            throw new AssertionError("failed off the main thread", (Throwable) answer.get());
        }
        return (T) answer.get();
    }

    @Override public AccountManager getCredentialStore() { return credentialStore; }

    /**
     * No challenge client: the proof-of-work alphabet is hidden in the recovered code, so the SDK
     * logs in without a solved challenge, as it does when the challenger can't be reached.
     */
    @Override public ApiClient getApiClient() { return null; }
    @Override public AccountService getAccountManager() { return accountManager; }
    @Override public LoginService getLoginService() { return loginService; }
    /**
     * Follows the login service, so it turns true once logIn has written the login state.
     */
    @Override public boolean isLoggedIn() { return loginService.isLoggedIn(); }
    @Override public Intent getLoginIntent() { return new Intent(context, SsoLoginActivity.class); }
}
