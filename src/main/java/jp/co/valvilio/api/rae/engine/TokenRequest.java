/*
 * Builds an Engine token request from a TokenParam and parses the reply into a TokenResult. The
 * constructor sets the client credentials, grant type and scopes for every grant, then adds the
 * fields that grant needs, throwing IllegalArgumentException before sending if one is absent. Only
 * the password grant also adds device tracking data and an Accept-Language header. On reply,
 * parseResponse first checks for an Engine error object, then uses the custom deserializer from
 * RequestUtils.
 */
package jp.co.valvilio.api.rae.engine;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;

import app.deviceinfo.ConfigLoader;

import com.android.volley.Response;

/**
 * A subclass of {@link EngineRequest} to request Token with Engine API.
 *
 * The {@link #parseResponse(String)} returns an instance of {@link TokenResult}.
 */
public final class TokenRequest extends EngineRequest<TokenResult> {

    @UiThread
    public TokenRequest(@NonNull EngineConfig config,
                        @NonNull TokenParam tokenParam,
                        @NonNull Response.Listener listener,
                        @NonNull Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        setMethod(1);
        setUrlPath("engine/token");
        setBodyParam("client_id", config.clientId);
        setBodyParam("client_secret", config.clientSecret);
        setBodyParam("grant_type", tokenParam.getGrantType().getValue());

        // Trimmed scopes are joined with bare commas in set iteration order, e.g. {" read", "write
        // "} gives "read,write"; an empty set sends an empty string.
        final Set<String> scopes = tokenParam.getScopes();
        final StringBuilder scopeBuilder = new StringBuilder();
        for (final String scope : scopes) {
            if (scopeBuilder.length() != 0) {
                scopeBuilder.append(",");
            }
            scopeBuilder.append(scope.trim());
        }
        setBodyParam("scope", scopeBuilder.toString());

        switch (tokenParam.getGrantType()) {
            case PASSWORD:
                final String username = tokenParam.getUsername();
                final String password = tokenParam.getPassword();
                // TextUtils.isEmpty rejects null and "" alike, unlike the GLOBAL_ID branch, which
                // rejects only null.
                if (TextUtils.isEmpty(username)
                        || TextUtils.isEmpty(password)) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }

                setBodyParam("username", username);
                setBodyParam("password", password);

                final String serviceId = tokenParam.getServiceId();
                if (serviceId != null) {
                    setBodyParam("service_id", serviceId);
                }

                // Solved Challenge
                final SolvedChallenge solvedChallenge = tokenParam.getSolvedChallenge();
                if (solvedChallenge != null) {
                    // Gson serializes the runtime class, so the keys come from its SerializedName
                    // annotations: pageIdentifier, challengeId and challengeResult.
                    setBodyParam("challenger_parameters", new Gson().toJson(solvedChallenge));
                }

                // setTrackingParameters accepts only PASSWORD, which is why it is called from this
                // branch alone.
                setTrackingParameters(tokenParam);
                setAcceptLanguage();
                break;

            case CLIENT_CREDENTIALS:
                // Only the common client, grant and scope parameters are sent.
                break;
            case AUTHORIZATION_CODE:
                if (tokenParam.getAuthorizationCode() == null) {
                    throw new IllegalArgumentException("Authorization-Code must be set");
                }
                setBodyParam("code", tokenParam.getAuthorizationCode());
                break;
            case REFRESH_TOKEN:
                if (tokenParam.getRefreshToken() == null) {
                    throw new IllegalArgumentException("Refresh-Token must be set");
                }
                setBodyParam("refresh_token", tokenParam.getRefreshToken());
                break;
            case GLOBAL_ID:
                if (tokenParam.getUsername() == null ||
                        tokenParam.getPassword() == null) {
                    throw new IllegalArgumentException("Username/Password must be set");

                }
                // This grant switches the request from the token path set above to a separate
                // endpoint.
                setUrlPath("engine/gtoken");
                setBodyParam("username", tokenParam.getUsername());
                setBodyParam("password", tokenParam.getPassword());

                if (tokenParam.getMallId() != null) {
                    setBodyParam("mall_id", tokenParam.getMallId());
                }

                if (tokenParam.getLoginRoute() != null) {
                    setBodyParam("login_route", tokenParam.getLoginRoute());
                }

                break;

            default:
                final String message = "Unknown GrantType: " + tokenParam.getGrantType();
                throw new AssertionError(message);
        }
    }

    private void setAcceptLanguage() {
        // Accept Language, weighted by the order of the device locales
        StringBuilder acceptLanguage = new StringBuilder();
        final LocaleList locales = LocaleList.getDefault();
        float q = 1.0F;
        boolean isFirstLocale = true;
        // toLanguageTags gives a comma-separated list in preference order, e.g. "ja-JP,en-US"
        // becomes "ja-JP;q=1.0, en-US;q=0.9".
        for (final String s : Arrays.asList(locales.toLanguageTags().split(","))) {
            if (!isFirstLocale) {
                acceptLanguage.append(", ");
            }
            // isFirstLocale only decides whether a separator goes before this entry.
            acceptLanguage.append(s).append(";q=").append(q);
            q -= 0.1f;
            // The check runs after appending, so the entry weighted about 0.6 is still sent and
            // later locales are dropped, keeping only the first few.
            if (q <= 0.5) {
                break;
            }
            if (isFirstLocale) {
                isFirstLocale = false;
            }
        }
        setHeader("Accept-Language", acceptLanguage.toString());
    }

    private void setTrackingParameters(final TokenParam tokenParam) {
        switch (tokenParam.getGrantType()) {
            case PASSWORD:
                // All values go into one map that is sent as a single JSON string in the
                // tracking_parameters field.
                final Map<String, Object> trackingParameters = new HashMap<>();
                String privacyPolicyVersion =
                        tokenParam.getPrivacyPolicyVersion() == null ?
                        "20170213" : // default value if the app did not set it
                        tokenParam.getPrivacyPolicyVersion(); // use value which app has set
                trackingParameters.put("pp_version", privacyPolicyVersion);
                trackingParameters.put("device_model_identifier",
                        Build.MANUFACTURER + "/" + Build.MODEL);
                trackingParameters.put("device_fp",
                        ConfigLoader.getFingerprint());
                // offset (minutes) from GMT(UTC)
                final int msec_per_min = 1000 * 60;
                // The raw offset ignores daylight saving and is negated into minutes, e.g. UTC+9
                // gives 32400000 / -60000 = -540.
                int offset = TimeZone.getDefault().getRawOffset() / -msec_per_min;
                trackingParameters.put("time_zone", offset);
                trackingParameters.put("application_identifier",
                        ApplicationHolder.application.getPackageName());
                trackingParameters.put("os_info",
                        "Android/" + Build.VERSION.RELEASE);
                setBodyParam("tracking_parameters",
                        new GsonBuilder()
                                .create()
                                .toJson(trackingParameters));
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    @WorkerThread
    public final TokenResult parseResponse(@NonNull String responseBody) throws Exception {
        JsonObject response = JsonParser.parseString(responseBody).getAsJsonObject();
        // Runs before deserializing so an error body throws EngineException, which EngineRequest
        // then rebuilds with the response attached.
        RequestUtils.checkError(response);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the deserializer routes TokenResult through RequestUtils instead of Gson's
        // field mapping.
        gsonBuilder.registerTypeAdapter(TokenResult.class, new RequestUtils.TokenResultDeserializer());

        return gsonBuilder.create().fromJson(response, TokenResult.class);
    }

}
