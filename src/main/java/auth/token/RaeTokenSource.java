package auth.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.memberinformation.RequestConfig;

import app.session.Logger;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import challenge.Challenge;
import challenge.ChallengeClient;

import com.android.volley.AuthFailureError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import app.idinformation.EncryptedEasyIdRequest;
import app.idinformation.IdInformationConfig;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.api.rae.engine.model.GrantType;
import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

import login.LoginManager;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.RequestFuture;

/**
 * Provides the mechanism for vending OAuth2 access tokens from RAE.
 *
 * <p>Currently, authenticated user sessions only are implemented.
 */
public final class RaeTokenSource extends TokenSource<TokenResult> {

    /**
     * Log level 6 is used below for failures, matching Android's ERROR priority.
     */
    public final Logger logger = new Logger(RaeTokenSource.class.getSimpleName());

    /**
     * The type of token to be vended by this source.
     */
    public enum TokenType{
        /** Retrieve a token, using a Japan ID account. */
        JAPAN_ID(GrantType.PASSWORD);

        /** The grant type used for the token request. */
        private final GrantType grantType;

        /**
         * Instantiates a new token type.
         *
         * @param grantType the grant type for the token API
         */
        TokenType(final GrantType grantType){
            this.grantType = grantType;
        }
    }

    /** The RAE engine configuration. */
    public final jp.co.valvilio.api.rae.engine.EngineConfig engine;

    /** The API request configuration. */
    public final RequestConfig domainClient;

    /** The RAE service domain. */
    @NonNull
    public final String domain;

    /** The token type. */
    public final TokenType tokenType;

    /** The OAuth2 token scopes. */
    public final HashSet<String> scopes;

    /** The duration (in millis) after which a refresh should occur before expiry. */
    public final long expiryMarginMillis;

    /**
     * A flag indicating whether tokens can be refreshed.
     */
    public final boolean refreshable;

    /**
     * A flag indicating whether vended tokens expire.
     */
    public final boolean expiring;

    /**
     * A unique identifier for this token source (based on query parameters).
     */
    public final String cacheKey;

    /**
     * Instantiates a new token source.
     *
     * @param source the builder, with the updated values
     */
    public RaeTokenSource(@NonNull final SourceBuilder source) {
        super();

        // Domain, client id and client secret are checked again here because the constructor is
        // public and can be called without build2.
        jp.co.valvilio.api.rae.engine.EngineConfig.Builder builder = new jp.co.valvilio.api.rae.engine.EngineConfig.Builder();
        builder.clientId = source.clientId;
        builder.clientSecret = source.clientSecret;
        builder.domain = source.domain;
        if (builder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        if (builder.clientId == null) {
            throw new IllegalArgumentException("Client-Id not set");
        }
        if (builder.clientSecret == null) {
            throw new IllegalArgumentException("Client-Secret not set");
        }
        this.engine = new jp.co.valvilio.api.rae.engine.EngineConfig(builder);

        RequestConfig.Defaults defaults = new RequestConfig.Defaults();
        defaults.defaultDomain = source.domain;
        if (defaults.defaultDomain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        this.domainClient = new RequestConfig(defaults);
        this.domain = source.domain;
        // Copied so later changes to the builder's set do not alter this source.
        this.scopes = new HashSet<>(source.scopes);
        this.tokenType = source.tokenType;
        this.refreshable = true;
        this.expiring = true;
        // Tokens are treated as expired one minute early so a refresh happens before the server
        // rejects them.
        this.expiryMarginMillis = 60000;

        // Join the scopes with commas
        StringBuilder scopeList = new StringBuilder();
        // HashSet iteration order is unspecified, so the same scopes could yield a different cache
        // key in another instance.
        for (String scope : source.scopes) {
            if (scopeList.length() != 0) {
                scopeList.append(",");
            }
            scopeList.append(scope);
        }

        // Example: domain d, client c, scopes a and b gives
        // domain=d;clientid=c;mallid=null;serviceid=null;scopes=a,b. The mall and service parts
        // are fixed text.
        this.cacheKey = new StringBuilder()
                .append("domain=").append(source.domain).append(";")
                .append("clientid=").append(source.clientId).append(";")
                .append("mallid=").append("null").append(";")
                .append("serviceid=").append("null").append(";")
                .append("scopes=").append(scopeList.toString())
                .toString();
    }

    @NonNull
    @Override
    public ExpiringToken<TokenResult> login(
            @NonNull RequestQueue queue,
            @NonNull String username,
            @NonNull String password)
            throws VolleyError {

        // The challenge is optional; if it cannot be fetched or any part is null, login goes ahead
        // with no solved challenge.
        SolvedChallenge solvedChallenge = null;
        try {
            LoginManager manager = LoginManager.instance;
            Objects.requireNonNull(manager);
            ChallengeClient client = manager.getApiClient();
            Objects.requireNonNull(client);
            Challenge challenge = client.fetchChallenge();
            Objects.requireNonNull(challenge);
            String guess = challenge.getGuess();
            Objects.requireNonNull(guess);
            solvedChallenge = SolvedChallenge.builder()
                    .pageId(challenge.getPageId())
                    .sealedEnvelope(challenge.getSealedEnvelope())
                    .guess(guess)
                    .build();
        } catch (IOException | NullPointerException e) {
            // Only IOException and NullPointerException are caught; other failures while fetching
            // the challenge end the login.
            logger.log(6, "Could not retrieve challenge", e);
        }
        final TokenParam param = TokenParam.builder()
                // From the token type
                .grantType(this.tokenType.grantType)
                // From user credentials
                .username(username)
                .password(password)
                // From builder properties
                .scopes(this.scopes)
                .mallId(null)
                .loginRoute(null)
                .serviceId(null)
                .privacyPolicyVersion("20170213")
                .solvedChallenge(solvedChallenge)
                .build();

        // Blocks the calling thread for up to 10 seconds, so this must not run on the main thread.
        try {
            RequestFuture<TokenResult> future = RequestFuture.newFuture();
            new jp.co.valvilio.api.rae.engine.TokenRequest(this.engine, param, future, future)
                    .setTag("user__ignoreAuthRequest")
                    .queue(queue);
            // The tag marks the request so authentication handling can skip it.
            return wrapToken(future.get(10, TimeUnit.SECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleException(e);
            // Not reached in practice, since handleException always throws; it is here only to
            // satisfy the compiler.
            return null;
        }
    }

    @Override
    public void cancelToken(
            @NonNull RequestQueue queue,
            @NonNull String appSecretToken,
            @NonNull TokenResult token) throws VolleyError, UnsupportedOperationException {

        try {
            RequestFuture<Void> future = RequestFuture.newFuture();
            new jp.co.valvilio.api.rae.engine.TokenCancelRequest(this.engine, appSecretToken, future, future)
                    .setTag("user__ignoreAuthRequest")
                    .queue(queue);
            // Waits for completion only so errors surface; the result has no value.
            future.get(10, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleException(e);
        }
    }

    @NonNull
    @Override
    public ExpiringToken<TokenResult> refreshToken(
            @NonNull final RequestQueue queue,
            @NonNull final TokenResult token)
            throws VolleyError, UnsupportedOperationException {

        // Always true as constructed, so this branch never throws here.
        if (!this.refreshable) {
            throw new UnsupportedOperationException(this.getClass() + ".refreshToken() not supported");
        }

        // The refresh request is built with the existing refresh token and the scopes.
        try {
            // Only the refresh token and scopes are sent; the user credentials are not needed.
            final TokenParam param = TokenParam.builder()
                    .grantType(GrantType.REFRESH_TOKEN)
                    .refreshToken(token.getRefreshToken())
                    .scopes(this.scopes)
                    .build();

            RequestFuture<TokenResult> future = RequestFuture.newFuture();
            new jp.co.valvilio.api.rae.engine.TokenRequest(this.engine, param, future, future)
                    .setTag("user__ignoreAuthRequest")
                    .queue(queue);
            return wrapToken(future.get(10, TimeUnit.SECONDS));
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleException(e);
            return null;
        }
    }

    @Nullable
    @Override
    public String fetchEasyId(@NonNull final RequestQueue queue, @NonNull final String appSecretToken) {

        // Also throws for an empty token; a null domain is checked as well, though the constructor
        // already rejects it.
        if (queue == null) {
            throw new IllegalArgumentException("RequestQueue is null");
        }
        if (TextUtils.isEmpty(appSecretToken)) {
            throw new IllegalArgumentException("Token is empty");
        }

        final RequestFuture<GetEncryptedEasyIdResult> future = RequestFuture.newFuture();
        final IdInformationConfig.Builder builder = new IdInformationConfig.Builder();
        builder.token = appSecretToken;
        builder.domain = this.domain;
        if (builder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        final IdInformationConfig request = new IdInformationConfig(builder);
        // Queued without the ignore-auth tag used by the token requests.
        queue.add(new EncryptedEasyIdRequest(request, future, future));

        try {
            // Fetch the tracking ID
            final GetEncryptedEasyIdResult id = future.get(10, TimeUnit.SECONDS);
            // Any failure is logged and yields null instead of an exception, matching the nullable
            // contract.
            return id.getEasyId();

        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            logger.log(6, "Could not retrieve tracking identifier", e);
            return null;
        }
    }

    @Override
    public String serializeToken(@NonNull final TokenResult token) {
        // A new Gson builder per call, with the AutoParcel adapter factory registered so the
        // generated TokenResult type is handled.
        final GsonBuilder g = new GsonBuilder();
        g.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        return g.create().toJson(token);
    }

    @Override
    public TokenResult deserializeToken(@NonNull final String tokenString) {
        final GsonBuilder g = new GsonBuilder();
        g.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        // Must use the same adapter setup as serializeToken for the round trip to hold.
        return g.create().fromJson(tokenString, TokenResult.class);
    }

    @NonNull
    @Override
    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * Converts an exception raised by a RAE token request into a {@link VolleyError}.
     */
    public void handleException(@NonNull Exception e) throws VolleyError {
        // Unwrap potentially nested exceptions
        if (e instanceof ExecutionException) {
            // Futures wrap the request error in ExecutionException, so the cause is examined
            // first.
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                e = (Exception) cause;
            }
        }

        // Check for authentication failures
        if (e instanceof EngineException) {
            EngineException engineException = (EngineException) e;

            String errcode = engineException.errorCode;
            String error = "invalid_request";
            String msg = "required parameter is wrong";
            // invalid_request becomes an auth failure only with this exact message; other
            // invalid_request errors pass through as EngineException.
            if (error.equals(errcode) && msg.equals(engineException.getMessage())) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }

            errcode = engineException.errorCode;
            error = "invalid_grant";
            // invalid_grant always counts as an auth failure, such as a wrong password or a dead
            // refresh token.
            if (error.equals(errcode)) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }

            errcode = engineException.errorCode;
            error = "invalid_client";
            msg = "client has no permission to publish token";
            // invalid_client is an auth failure only with this exact message.
            if (error.equals(errcode) && msg.equals(engineException.getMessage())) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }

            // Default to allowing the caller to handle the RAE exception
            throw engineException;
        }

        // Every path throws; this method never returns normally.
        if (e instanceof TimeoutException) {
            throw new TimeoutError();
        } else if (e instanceof VolleyError) {
            throw (VolleyError) e;
        } else if (e instanceof ExecutionException
                && e.getCause() instanceof VolleyError) {
            // Only reached when the cause was not an Exception, since such causes were already
            // unwrapped above.
            throw (VolleyError) e.getCause();
        } else {
            // InterruptedException ends up here; the thread's interrupt flag is not restored.
            throw new VolleyError(e.getMessage(), e);
        }
    }

    /**
     * Wrap the vended authentication information into an {@link ExpiringToken}
     *
     * <p>The time-to-live of the authentication token is converted from the number of seconds left
     * on the RAE response, to a UNIX epoch timestamp.
     */
    @NonNull
    public ExpiringToken<TokenResult> wrapToken(@NonNull TokenResult tokenResult) {
        // Calculate the time for token expiry. 0 indicates no expiry.
        long expires = 0;
        // Example: expires_in 3600 gives now + 3,600,000 - 60,000 ms, i.e. 59 minutes from now.
        long now = System.currentTimeMillis();
        // A lifetime under 60 seconds makes the expiry lie in the past, so such a token is already
        // due for refresh.
        long length = TimeUnit.SECONDS.toMillis(tokenResult.getExpiresIn());
        if (this.expiring) {
            expires = now + length - this.expiryMarginMillis;
        }
        return new ExpiringToken<>(tokenResult.getAccessToken(), expires, tokenResult);
    }

    /**
     * The source builder handles the setting of the properties required for each token request.
     */
    public static final class SourceBuilder {

        /** The RAE developer client identifier. */
        public String clientId;

        /** The RAE developer client secret. */
        public String clientSecret;

        /** The RAE service domain. */
        public String domain = "https://api.example";

        /** The type of token to be vended. */
        public TokenType tokenType = null;

        /** The OAuth2 token scopes. */
        public Set<String> scopes;

        /**
         * Generates a new instance of {@link TokenSource}, using the pre-configured values
         * defined in the builder.
         *
         * @return an vendor for RAE tokens
         */
        @NonNull
        public RaeTokenSource build() {
            // Validate parameters
            if (TextUtils.isEmpty(this.domain)) {
                // Empty strings are rejected here, while the constructor only checks for null.
                throw new IllegalArgumentException("Domain not set");
            } else if (TextUtils.isEmpty(this.clientId)) {
                throw new IllegalArgumentException("Client-Id not set");
            } else if (TextUtils.isEmpty(this.clientSecret)) {
                throw new IllegalArgumentException("Client-Secret not set");
            } else if (this.tokenType == null) {
                throw new IllegalArgumentException("Tokentype not set");
            } else if (this.scopes == null) {
                // An empty set passes, giving a token request with no scopes.
                throw new IllegalArgumentException("Scope not set");
            }

            // Construct the token requester
            return new RaeTokenSource(this);
        }

        /**
         * Sets the OAuth 2.0 scopes, from a comma-separated string.
         *
         * <p>There is no default value.
         *
         * @param scopes the scopes, separated by commas
         */
        public void setScopes(@NonNull String scopes) {
            HashSet<String> scopeSet = new HashSet<>();

            // Split on any instances of commas
            String[] vals = scopes.split(",", -1);
            for (String val : vals) {
                // Trim leading/trailing whitespace, and add to the scope set
                String scope = val.trim();
                // Duplicates and blank entries collapse, so " a, ,a" yields just {a}.
                if (!TextUtils.isEmpty(scope)) {
                    scopeSet.add(scope);
                }
            }
            // Replaces any scopes set earlier rather than adding to them.
            this.scopes = scopeSet;
        }
    }
}
