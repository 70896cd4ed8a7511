package login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import app.session.AccountManager;
import app.session.ErrorReporter;
import app.session.Logger;
import app.session.TokenCache;
import auth.token.ExpiringToken;
import auth.token.RaeTokenSource;
import auth.token.TokenSource;

import api.memberinformation.GetNameRequest;
import api.memberinformation.RequestConfig;

import cache.CachedToken;
import cache.TokenStore;

import auth.Authenticator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.memberinformation.MemberInformationException;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.member.NameInfo;

import util.Threads;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.RequestFuture;

/**
 * Handles login, logout and authentication token requests.
 */
public final class LoginService {

    public final Context context;
    public final RequestQueue requestQueue;
    public final Authenticator credentialStore;
    public final TokenStore tokenStore;
    public final ILoginStateStore loginState;
    public final Logger logger;
    /**
     * Insertion ordered, so the first registered provider is the default auth type.
     */
    public final LinkedHashMap authProviders;



    public LoginService(Context context,
                        RequestQueue requestQueue,
                        AccountManager credentialStore,
                        TokenCache tokenStore) {

        final LoginStateStore loginState;

        {

            loginState = new LoginStateStore(context);

        }


        this.logger = new Logger("Login");

        this.authProviders = new LinkedHashMap();

        /*
         * Initialize members
         */

        this.context = context;

        this.requestQueue = requestQueue;
        this.credentialStore = credentialStore;
        this.tokenStore = tokenStore;

        this.loginState = loginState;

    }

    /**
     * Request an authentication token.
     *
     * @param authType The type of authentication.
     * @param <T>      The type of the token.
     * @return A valid, non-expired token which can be used for authentication.
     * @throws VolleyError  in case of error during request.
     * @throws AuthException in case of error while sign in.
     */
    public final <T> ExpiringToken<T> authRequest(String authType) throws VolleyError, AuthException {

        // Must not run on the main thread: it may do a blocking network login.
        Threads.assertBackgroundThread();

        // Breadcrumb of reached steps, sent with error reports; for example "[jid]....<=>{}[]" is
        // a cache hit.
        final StringBuilder clog = new StringBuilder("[");

        try {

            ExpiringToken<T> token = null;
            boolean shouldSaveToken = true;
            String userId;
            TokenSource<T> authProvider;

            logger.log(Log.DEBUG, "#authRequest(authType:", authType, ")");

            clog.append(authType);
            clog.append("]");

            checkLoggedIn();

            clog.append(".");

            userId = getUserId();

            clog.append(".");

            authProvider = getAuthProvider(authType);

            clog.append(".");

            // Locking on the provider serializes cache reads, refreshes and re-logins per
            // provider, so concurrent callers do not each log in again.
            synchronized (authProvider) {

                // Cache key is "authType/cacheKey/userId", for example "jid/k/u1"; it must match
                // the format in storeToken.
                final String tokenId = String.format(Locale.ENGLISH, "%s/%s/%s", authType, authProvider.getCacheKey(), userId);

                clog.append(".");

                final CachedToken cachedToken = ((TokenCache) this.tokenStore).getToken(tokenId);

                clog.append("<");

                if (cachedToken != null) {

                    logger.log(Log.DEBUG, "Got cached token, id:", tokenId);

                    // Token could have expired
                    boolean isExpired = (System.currentTimeMillis() >= cachedToken.expiresAt);

                    if (!isExpired) {

                        clog.append("=");

                        final String accessToken = cachedToken.accessToken;
                        final T resultEx = authProvider.deserializeToken(cachedToken.tokenData);

                        token = new ExpiringToken<T>(accessToken, cachedToken.expiresAt, resultEx);
                        // A token still valid in the cache is returned as it is and not written
                        // back.
                        shouldSaveToken = false; // We already have this in the cache.

                    } else {

                        clog.append("!");

                        logger.log(Log.DEBUG, "Token expired \u2192 refresh");

                        ((TokenCache) this.tokenStore).store.put(cachedToken.tokenId, null);

                        // A refreshed token is stored below.
                        token = refreshToken(cachedToken, authProvider);

                    }

                }

                clog.append(">");

                clog.append("{");

                final boolean didHaveLogin;

                // If no usable token is cached, log in again with the stored password
                if (token == null) {

                    clog.append("!");

                    try {

                        logger.log(Log.DEBUG, "Require password for token request");

                        final AccountManager credentialStore = (AccountManager) this.credentialStore;

                        final String password;

                        synchronized (credentialStore) {

                            credentialStore.useAccount(userId);

                            password = credentialStore.store.get("p");

                        }

                        // A missing password counts as logged out: the catch below forces a
                        // logout.
                        if (password == null) {

                            final String message = "Password not set or unable to retrieve password";

                            logger.log(Log.ERROR, message);

                            throw new NotLoggedInException("Password not set or unable to retrieve password.");

                        }

                        // Login using given authProvider.
                        token = authProvider.login(this.requestQueue, userId, password);

                        didHaveLogin = true;

                    } catch (final AuthFailureError | NotLoggedInException | AccountNotFoundException e) {

                        clog.append("x");

                        logger.log(Log.ERROR, "Authentication error during token request -> force logout");

                        ErrorReporter.reportLoginFailure(this.context, "auth_request", e);

                        // Clears the cached tokens and login state before failing, so later calls
                        // fail fast in checkLoggedIn.
                        logout();

                        throw new NotLoggedInException(e);
                    }

                } else {

                    didHaveLogin = false;

                }

                clog.append("}");

                clog.append("[");

                // Store the new token
                if (shouldSaveToken) {

                    clog.append("+");

                    storeToken(authType, authProvider, userId, token);

                }

                clog.append("]");


                // A re-login is reported even on success, to track how often cached tokens could
                // not be used.
                if (didHaveLogin) {

                    final Map context = new HashMap();

                    context.put("clog", clog.toString());

                    ErrorReporter.reportError(this.context, "authRequest did relogin", context, null);

                }

            }

            return token;

        } catch (VolleyError | AuthException | RuntimeException e) {

            logger.log(Log.ERROR, "#authRequest() failed", e);

            {

                final Map context = new HashMap();

                context.put("clog", clog.toString());

                ErrorReporter.reportError(this.context, "authRequest failed", context, e);

            }

            // Only failures of these types are reported; other checked exceptions cannot occur
            // here.
            throw e;

        }

    }

    /**
     * Cancel the given cached token with its auth provider.
     */
    public final <T> void cancelToken(CachedToken token, TokenSource<T> authProvider) {

        logger.log(Log.DEBUG, "cancelToken(tokenId:", token.tokenId, ")");

        try {

            // Cancel is best effort: any failure is logged and swallowed, so logout and token
            // replacement carry on.
            final T value = authProvider.deserializeToken(token.tokenData);

            authProvider.cancelToken(this.requestQueue, token.accessToken, value);

        } catch (UnsupportedOperationException e) {

            logger.log(Log.DEBUG, "Cancel not supported");

        } catch (final Exception e) {

            logger.log(Log.ERROR, "Error while cancelling token", e);

        }

    }

    /**
     * Cancel all given cached tokens whose auth provider is registered.
     */
    public final void cancelTokens(ArrayList<CachedToken> tokens) {

        logger.log(Log.DEBUG, "#cancelTokens()");

        for (CachedToken cachedToken : tokens) {

            // tokenId = <auth type>/<cache key>/<user id>
            final String[] tokenId = cachedToken.tokenId.split("/", -1);

            // Get corresponding auth provider
            final String authType = tokenId[0];

            // Tokens of providers no longer registered are skipped, not cancelled, because
            // getAuthProvider would throw.
            if (!this.authProviders.containsKey(authType)) {

                continue;

            }

            final TokenSource<?> authProvider = getAuthProvider(authType);

            cancelToken(cachedToken, authProvider);

        }

    }

    /**
     * Get an authentication provider supplying tokens of type T.
     *
     * @param authType Authentication type specifying which provider shall be used.
     * @return Authentication provider instance
     */
    public final <T> TokenSource<T> getAuthProvider(String authType) {

        LinkedHashMap authProviders = this.authProviders;

        if (!authProviders.containsKey(authType)) {

            String message = "No authentication provider defined for authType '%s'. Forgot to call LoginService.registerAuthProvider()?";

            throw new IllegalArgumentException(String.format(message, authType));

        }

        return (TokenSource<T>) authProviders.get(authType);

    }

    public final String getDefaultAuthType() {

        LinkedHashMap authProviders = this.authProviders;

        if (authProviders.isEmpty()) {

            throw new IllegalArgumentException(
                    "No authentication provider defined. Forgot to call LoginService.registerAuthProvider()?");

        }

        // The first registered type, because the map keeps insertion order.
        return (String) authProviders.keySet().iterator().next();

    }

    /**
     * Check if user has been logged in and loginState has not been removed.
     *
     * @return True if logged in, false otherwise.
     */
    public final boolean isLoggedIn() {

        return ((LoginStateStore) this.loginState).preferences.getBoolean("loggedIn", false);

    }

    /**
     * Log in the user.
     *
     * @param userId   The user ID.
     * @param password The user password.
     * @throws VolleyError  in case of error during request.
     * @throws AuthException in case of error while sign in.
     */
    public final synchronized void login(String userId, String password) throws VolleyError, AuthException {

        Threads.assertBackgroundThread();

        final TokenSource authProvider;

        final String authType;

        // Null or space-containing ids are rejected before any network call.
        if (userId == null || TextUtils.indexOf(userId, ' ') != -1) {

            // Wrong format of username
            throw new AuthException("invalid_username");

        }

        Objects.requireNonNull(password);

        // Login using currently active auth mode
        authType = getDefaultAuthType();

        authProvider = getAuthProvider(authType);

        try {

            logger.log(Log.DEBUG, "#login(userId:", userId, ") with authType:", authType);

            final ExpiringToken token;

            logger.log(Log.DEBUG, "Requesting token for auth type:", authType, "auth provider:", authProvider.getClass().getSimpleName());

            // Credentials are checked with the provider before any local state changes, so a
            // failed login leaves the current user logged in.
            token = authProvider.login(this.requestQueue, userId, password);

            // Check whether different user is logged in
            {

                // Get currently logged in user
                final String oldUserId;

                oldUserId = ((LoginStateStore) this.loginState).preferences.getString("userId", null);


                // Switching users logs the old one out first, which clears all cached tokens.
                if (!userId.equals(oldUserId)) {

                    logger.log(Log.DEBUG, "Different user already logged in \u2192 perform logout");

                    logout();

                }

            }

            ((AccountManager) this.credentialStore).login(userId, password);

            // Set loginState state
            ((LoginStateStore) this.loginState).preferences.edit().putString("userId", userId).commit();
            ((LoginStateStore) this.loginState).preferences.edit().putBoolean("loggedIn", true).commit();

            // Store token to the token cache
            storeToken(authType, authProvider, userId, token);

            // Notify easyID
            String easyId = authProvider.fetchEasyId(this.requestQueue, token.accessToken);

            if (!TextUtils.isEmpty(easyId)) {

                sendLocalBroadcast("com.valvilio.esd.sdk.events.user.easyid", easyId, "easyid");

            }

            // Send login broadcast
            sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login", "password", "loginMethod");


            // Sent only to this app's own package.
            sendGlobalBroadcast("jp.co.valvilio.sdtd.user.APP_LOGIN", userId);

            // If the provider is RaeTokenSource,
            // then the logged in user has a japan id,
            // so we make the app call to retrieve the user's name and save it to the account
            // as user data
            storeUserProfile(authProvider, token);

        } catch (VolleyError | AuthException | RuntimeException e) {

            ErrorReporter.reportLoginFailure(this.context, "password_login", e);

            this.logger.log(Log.ERROR, "Login failed", e);

            throw e;

        }

    }

    /**
     * Log out the user.
     *
     * @throws AuthException in case of error while sign out.
     */
    public final synchronized void logout() throws AuthException {

        Threads.assertBackgroundThread();

        try {

            // Always logs false; no account is removed here.
            logger.log(Log.DEBUG, "#logout(removeAccount:", false, ")");

            final String userId;

            userId = ((LoginStateStore) this.loginState).preferences.getString("userId", null);

            // Tokens are cancelled with their providers before the cache is cleared; the other
            // order would lose them.
            this.cancelTokens(((TokenCache) this.tokenStore).getAllTokens());

            // Delete all cached tokens
            ((TokenCache) this.tokenStore).store.prefs.edit().clear().apply();

            // Credentials are reset and broadcasts sent only when the user was logged in, so
            // repeated logouts stay silent.
            if (((LoginStateStore) this.loginState).preferences.getBoolean("loggedIn", false)) {

                // Logout state
                ((LoginStateStore) this.loginState).preferences.edit().putBoolean("loggedIn", false).commit();

                // Reset credential store data
                ((AccountManager) this.credentialStore).logout(userId);

                // Send broadcast message
                sendLocalBroadcast("com.valvilio.esd.sdk.events.user.logout", "single", "logoutMethod");

                sendGlobalBroadcast("jp.co.valvilio.sdtd.user.APP_LOGOUT", userId);

            }

        } catch (AuthException | RuntimeException e) {

            logger.log(Log.ERROR, "logout failed", e);

            throw e;

        }

    }

    /**
     * Refresh an authentication token.
     *
     * @param cachedToken  The cached token.
     * @param authProvider The TokenSource responsible for refresh the token.
     * @param <T>          The type of the token.
     * @return A refreshed and valid token.
     */
    public final <T> ExpiringToken<T> refreshToken(CachedToken cachedToken, TokenSource<T> authProvider) {

        // The message uses %s, but it is passed as a separate log argument.
        logger.log(Log.DEBUG, "Refresh token, id=%s", cachedToken.tokenId);

        ExpiringToken<T> refreshedToken = null;

        try {

            T value = authProvider.deserializeToken(cachedToken.tokenData);

            refreshedToken = authProvider.refreshToken(this.requestQueue, value);

        } catch (UnsupportedOperationException e) {

            logger.log(Log.DEBUG, "Refresh not supported");

        } catch (final Exception e) {

            logger.log(Log.ERROR, "Error while refreshing token", e);

        }

        return refreshedToken;

    }

    /**
     * Register an authentication provider. TokenSource will be used in {@link #authRequest(String)} to determine
     * valid authType strings and perform the actual token requests.
     *
     * @param authType     Authentication type string constant which selects the provider.
     * @param authProvider TokenSource responsible for getting the token.
     * @throws IllegalArgumentException if authType is empty or contains a '/'.
     */
    public final void registerAuthProvider(String authType, TokenSource<?> authProvider) {

        // An empty type or '/' would break the "authType/cacheKey/userId" cache key and its split
        // in cancelTokens.
        boolean isValidAuthType = (authType.length() > 0) && (authType.indexOf('/') == -1);

        if (!isValidAuthType) {

            throw new IllegalArgumentException("Invalid format of authType");

        }

        logger.log(Log.DEBUG, "#registerAuthProvider(authType:", authType, ", authProvider:",
                authProvider.getClass().getSimpleName(), ")");

        this.authProviders.put(authType, authProvider);

    }

    /**
     * Check if user has been logged in and loginState has not been removed.
     *
     * @throws NotLoggedInException if the user is not logged in.
     */
    public final synchronized void checkLoggedIn() throws NotLoggedInException {

        boolean isLoggedIn = ((LoginStateStore) this.loginState).preferences.getBoolean("loggedIn", false);

        if (!isLoggedIn) {

            NotLoggedInException e = new NotLoggedInException();

            throw e;

        }

    }

    /**
     * Returns the ID of the logged in user.
     *
     * @return The username used for login.
     */
    public final synchronized String getUserId() throws NotLoggedInException {

        // A missing userId counts as not logged in, even when the loggedIn flag is set.
        if (((LoginStateStore) this.loginState).preferences.getString("userId", null) == null) {

            NotLoggedInException e = new NotLoggedInException();

            throw e;

        }

        return ((LoginStateStore) this.loginState).preferences.getString("userId", null);

    }

    public final void sendGlobalBroadcast(final String action, final String userId) {

        android.content.Context context = this.context;

        String packageName = context.getPackageName();

        Intent intent = new Intent(action, Uri.parse("package://" + packageName));

        intent.setPackage(packageName);

        intent.putExtra("userId", userId);

        context.sendBroadcast(intent);

    }

    public final void sendLocalBroadcast(String myAction, String message, String messageName) {

        final Intent intent;

        intent = new Intent(myAction);

        intent.putExtra(messageName, message);

        LocalBroadcastManager localBroadcastManager;

        localBroadcastManager = LocalBroadcastManager.getInstance(this.context);

        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Log in user with user id. User should be singed in first before doing SSO log in (password can not be null),
     * throws exception if he is not signed in before.
     *
     * @param userId The user ID.
     * @throws VolleyError  in volley error occurs.
     * @throws AuthException in auth exception occurs.
     */
    public final synchronized void ssoLogin(String userId) throws AuthException, VolleyError {

        Threads.assertBackgroundThread();

        final TokenSource authProvider;
        final String authType;

        // SSO needs a password stored by an earlier password login for this user.
        if (userId == null || TextUtils.indexOf(userId, ' ') != -1) {

            // Wrong format of username
            throw new AuthException("invalid_username");

        }

        // Login using currently active auth mode
        authType = getDefaultAuthType();

        authProvider = getAuthProvider(authType);

        try {

            logger.log(Log.DEBUG, "#ssoLogin(userId:", userId, ")");

            final String password;

            {

                final AccountManager credentialStore = (AccountManager) this.credentialStore;

                synchronized (credentialStore) {

                    credentialStore.useAccount(userId);

                    password = credentialStore.store.get("p");

                }

            }

            if (password == null) {

                final String message;

                message = "Password not set \u2192 unable to login automatically";

                logger.log(Log.ERROR, message);

                throw new NotLoggedInException("No password stored for this account");

            }


            final ExpiringToken token;

            logger.log(Log.DEBUG, "Requesting token for auth type:", authType, ", auth provider:", authProvider.getClass().getSimpleName());

            token = authProvider.login(this.requestQueue, userId, password);

            // Check whether different user is logged in
            {

                // Get currently logged in user
                final String oldUserId;

                oldUserId = ((LoginStateStore) this.loginState).preferences.getString("userId", null);

                if (!userId.equals(oldUserId)) {

                    logger.log(Log.DEBUG, "Different user already logged in \u2192 perform logout");

                    logout();

                }

            }

            // Store login in the credential store
            ((AccountManager) this.credentialStore).login(userId, null);

            // Set login state
            ((LoginStateStore) this.loginState).preferences.edit().putString("userId", userId).commit();
            ((LoginStateStore) this.loginState).preferences.edit().putBoolean("loggedIn", true).commit();

            // Store token to the token cache
            storeToken(authType, authProvider, userId, token);

            // Notify easyID
            {

                String easyId = authProvider.fetchEasyId(this.requestQueue, token.accessToken);

                if (!TextUtils.isEmpty(easyId)) {

                    sendLocalBroadcast("com.valvilio.esd.sdk.events.user.easyid", easyId, "easyid");

                }

            }

            // Send login broadcast
            sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login", "one_tap_login", "loginMethod");


            sendGlobalBroadcast("jp.co.valvilio.sdtd.user.APP_LOGIN", userId);

            // If the provider is RaeTokenSource,
            // then the logged in user has a japan id,
            // so we make the app call to retrieve the user's name and save it to the account
            // as user data
            storeUserProfile(authProvider, token);

        } catch (final VolleyError | AuthException | RuntimeException e) {

            ErrorReporter.reportLoginFailure(this.context, "sso_login", e);

            this.logger.log(Log.ERROR, "SSO login failed", e);

            throw e;

        }

    }

    /**
     * Store a token in the token cache under "authType/cacheKey/userId",
     * serialized as JSON together with its token data and expire time.
     * Already expired tokens are not stored.
     */
    public final synchronized <T> void storeToken(final String authType,
                                                  final TokenSource<T> tokenSource,
                                                  final String userId,
                                                  final ExpiringToken<T> expiringToken) {

        final String tokenId = String.format(Locale.ENGLISH, "%s/%s/%s", authType, tokenSource.getCacheKey(), userId);
        final String accessToken = expiringToken.accessToken;
        final String tokenData = tokenSource.serializeToken(expiringToken.value);
        final long expiresAt = expiringToken.expiresAt;

        if (tokenId == null) {

            throw new NullPointerException("tokenId is marked non-null but is null");

        }

        if (accessToken == null) {

            throw new NullPointerException("token is marked non-null but is null");

        }

        if (tokenData == null) {

            throw new NullPointerException("tokenData is marked non-null but is null");

        }

        // Expired tokens are dropped silently, so callers may still get back a token that is not
        // cached.
        final boolean isValid = !(System.currentTimeMillis() >= expiresAt);

        if (isValid) {

            // Cancel the same token if it already exists and is still valid
            final CachedToken oldToken = ((TokenCache) this.tokenStore).
                    getToken(tokenId);

            // A still valid old token under the same id is cancelled with the provider before
            // being overwritten.
            if (oldToken != null && !(System.currentTimeMillis() >= oldToken.expiresAt)) {

                logger.log(Log.DEBUG, "Found old token \u2192 cancel");

                cancelToken(oldToken, tokenSource);

            }

            logger.log(Log.DEBUG, "Store new token with id:", tokenId);

            final TokenCache tokenCache = (TokenCache) this.tokenStore;

            // Stored as a JSON array [accessToken, tokenData, expiresAt], for example
            // ["a","d","1700"].
            final String json = new Gson().toJson(Arrays.asList(new String[]{accessToken, tokenData, Long.valueOf(expiresAt).toString()}));

            tokenCache.store.put(tokenId, json);

        }

    }

    public final <T> void storeUserProfile(final TokenSource<T> authProvider,
                                           final ExpiringToken<T> token)
            throws AuthException {

        logger.log(Log.DEBUG, "Load user profile info and store to account");

        /*
         * If the provider is RaeTokenSource,
         * then the logged in user has a japan id,
         * so we make the app call to retrieve the user's name and save it to the account
         * as user data
         */

        NameInfo nameInfo;

        source:
        {

            // Only this provider type can fetch a profile; for any other, nameInfo stays null and
            // nothing is stored.
            if (authProvider instanceof RaeTokenSource) {

                final RaeTokenSource source;

                source = (RaeTokenSource) authProvider;


                final RequestQueue requestQueue = this.requestQueue;


                // An Access token retrieved from authenticating
                final String accessToken = token.accessToken;

                final Logger logger = source.logger;

                final RequestConfig domainClient = source.domainClient;

                if (domainClient != null) {

                    try {

                        final RequestFuture future;

                        logger.log(Log.DEBUG, "Getting JID name info");

                        future = RequestFuture.newFuture();

                        domainClient.token = accessToken;

                        final GetNameRequest getNameRequest;

                        getNameRequest = new GetNameRequest(domainClient, future, future);

                        // Tagged so this request is told apart from normal auth requests.
                        getNameRequest.setTag("user__ignoreAuthRequest");

                        getNameRequest.queue(requestQueue);

                        {

                            GetNameResult result;

                            // Blocks for up to 60 seconds; a timeout or failure only logs and
                            // drops the profile, it does not fail the login.
                            result = (GetNameResult) future.get(60L, TimeUnit.SECONDS);

                            nameInfo = new NameInfo(result.getFirstName(), result.getLastName());

                        }

                        break source;

                    } catch (InterruptedException | TimeoutException | ExecutionException e) {

                        Throwable cause = e.getCause();

                        // A "system_error" member information error is taken to mean no profile
                        // and is logged at info level.
                        if (!(cause instanceof MemberInformationException)
                                || !((MemberInformationException) cause).errorCode.equals("system_error")) {

                            logger.log(Log.ERROR, "Could not retrieve name info", e);

                        } else {

                            logger.log(Log.INFO, "No profile available");

                        }

                    }

                }

            }

            // No name info available
            nameInfo = null;

        }

        /*
         * Save the name to the account as user data
         */

        if (nameInfo != null) {

            final Map<String, String> userDataToSave = new HashMap<>();

            userDataToSave.put("_firstName", nameInfo.firstName);
            userDataToSave.put("_lastName", nameInfo.lastName);

            final Authenticator credentialStore = this.credentialStore;

            final String userId;

            userId = ((LoginStateStore) this.loginState).preferences.getString("userId", null);

            // Store the data to the account
            final AccountManager accountManager = (AccountManager) credentialStore;

            synchronized (accountManager) {

                accountManager.useAccount(userId);

                for (Map.Entry<String, String> entry : userDataToSave.entrySet()) {

                    // User data keys get an "x-" prefix, giving "x-_firstName" and "x-_lastName".
                    accountManager.store.put("x-" + entry.getKey(), entry.getValue());

                }

            }

        }

    }

}
