package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import java.util.Set;

import auto.parcelgson.AutoParcelGson;

/**
 * Information of token providing the settings necessary for acquisition.
 *
 */
@AutoParcelGson
public abstract class TokenParam implements Parcelable {

    /**
     * Gets the set of scopes.
     *
     * @return the scopes
     */
    public abstract Set<String> getScopes();

    /**
     * Gets the grant type.
     *
     * @return the grant type
     */
    public abstract GrantType getGrantType();
    /**
     * Parameters required for password grant scopes.
     * Gets the account name of the user.
     *
     * @return the username
     */
    public abstract String getUsername();

    /**
     * Parameters required for password grant scopes.
     * Gets the password for the account of an user.
     *
     * @return the password
     */
    public abstract String getPassword();

    /**
     * Parameters required for refresh_token grant scopes.
     * Original refresh_token to use in order to retrieve an access_token.
     *
     * @return the refresh token
     */
    public abstract String getRefreshToken();

    /**
     * Parameters required for authorization_code grant scopes.
     *
     * @return the authorization code
     */
    public abstract String getAuthorizationCode();

    /**
     * Gets the version of the privacy policy.
     *
     * @return the privacy policy version
     */
    public abstract String getPrivacyPolicyVersion();

    /**
     * Gets the solved challenge.
     *
     * @return the solved challenge
     */
    public abstract SolvedChallenge getSolvedChallenge();

    /**
     * Gets the mall id.
     *
     * @return the mall id
     */
    @Deprecated
    public abstract String getMallId();

    /**
     * Gets the service id.
     *
     * @return the service id
     */
    public abstract String getServiceId();

    /**
     * Gets the login route.
     *
     * @return the Login route
     */
    public abstract String getLoginRoute();

    /**
     * Create a new builder which uses the properties of this instance.
     *
     * @return the builder
     */
    public TokenParamBuilder edit() {
        // Returns a builder prefilled from this instance. The fields of AutoParcelGson_TokenParam
        // are final and build() constructs a new object, so changes on the builder never alter
        // this instance.
        return new AutoParcelGson_TokenParam.Builder(this);
    }

    /**
     * Initiates a new instance of a builder of this class.
     *
     * @return the instance
     *
     */
    @Deprecated
    public static TokenParamBuilder builder() {
        // Each call returns a new empty builder. build() on it throws IllegalStateException until
        // both scopes and grantType have been set.
        return new AutoParcelGson_TokenParam.Builder();
    }

    /**
     * Generates a new ${@link GrantType#AUTHORIZATION_CODE} ${@link TokenParam} builder
     * with the provided authorizationCode.
     *
     * @param authorizationCode the authorizationCode
     * @return the builder
     */
    public static TokenParamBuilder authorizationCodeToken(String authorizationCode) {
        // None of these factory methods set scopes. The caller must call scopes(...) before
        // build(), or build() throws IllegalStateException naming scopes.
        return builder().grantType(GrantType.AUTHORIZATION_CODE)
                .authorizationCode(authorizationCode);
    }

    /**
     * Generates a new ${@link GrantType#GLOBAL_ID} ${@link TokenParam} builder
     * with the provided username and password.
     *
     * @param username the username
     * @param password the password
     * @return the builder
     */
    @Deprecated
    public static TokenParamBuilder globalIdToken(String username, String password) {
        // Sets the same fields as passwordToken, but with GLOBAL_ID as the grant type.
        return builder().grantType(GrantType.GLOBAL_ID)
                .username(username)
                .password(password);
    }

    /**
     * Generates a new ${@link GrantType#PASSWORD} ${@link TokenParam} builder
     * with the provided username and password.
     *
     * @param username the username
     * @param password the password
     * @return the builder
     */
    public static TokenParamBuilder passwordToken(String username, String password) {
        // A null username or password is accepted, because build() checks neither.
        return builder().grantType(GrantType.PASSWORD)
                .username(username)
                .password(password);
    }

    /**
     * Generates a new ${@link GrantType#REFRESH_TOKEN} ${@link TokenParam} builder
     * with the provided refreshToken.
     *
     * @param refreshToken the refreshToken
     * @return the builder
     */
    public static TokenParamBuilder refreshToken(String refreshToken) {
        // This static factory returns a builder, unlike the builder's own refreshToken(String)
        // setter of the same name.
        return builder().grantType(GrantType.REFRESH_TOKEN)
                .refreshToken(refreshToken);
    }

    /**
     * Generates a new ${@link GrantType#CLIENT_CREDENTIALS} ${@link TokenParam} builder.
     *
     * @return the builder
     */
    public static TokenParamBuilder clientCredentialsToken() {
        // Only grantType is set and no credentials are attached. scopes must still be added before
        // build().
        return builder().grantType(GrantType.CLIENT_CREDENTIALS);
    }

    /**
     * The builder of ${@link TokenParam}.
     */
    public abstract static class TokenParamBuilder {

        /**
         * Initiates a new instance of a ${@link TokenParam}.
         *
         * @return the instance
         */
        public abstract TokenParam build();

        /**
         * Sets the scopes.
         *
         * @param scopes the scopes
         * @return the builder
         */
        public abstract TokenParamBuilder scopes(Set<String> scopes);

        /**
         * Sets the grant type.
         *
         * @param grantType the grant type
         * @return the builder
         */
        public abstract TokenParamBuilder grantType(GrantType grantType);

        /**
         * Parameters required for password grant scopes.
         *
         * @param username the username
         * @return the builder
         */
        public abstract TokenParamBuilder username(String username);

        /**
         * Parameters required for password grant scopes.
         *
         * @param password the password
         * @return the builder
         */
        public abstract TokenParamBuilder password(String password);

        /**
         * Parameters required for refresh_token grant scopes.
         *
         * @param refreshToken the refreshToken
         * @return the builder
         */
        public abstract TokenParamBuilder refreshToken(String refreshToken);

        /**
         * Parameters required for authorization_code grant scopes.
         *
         * @param authorizationCode the authorizationCode
         * @return the builder
         */
        public abstract TokenParamBuilder authorizationCode(String authorizationCode);

        /**
         * Sets the version of the privacy policy.
         *
         * @param privacyPolicyVersion the privacy policy version
         * @return the builder
         */
        public abstract TokenParamBuilder privacyPolicyVersion(String privacyPolicyVersion);

        /**
         * Sets the solved challenge.
         *
         * @param solvedChallenge the solved challenge
         * @return the builder
         */
        public abstract TokenParamBuilder solvedChallenge(SolvedChallenge solvedChallenge);

        /**
         * Sets the mallId.
         *
         * @param mallId the mallId
         * @return the builder
         */
        @Deprecated
        public abstract TokenParamBuilder mallId(String mallId);

        /**
         * Sets the service id.
         *
         * @param serviceId the serviceId
         * @return the builder
         */
        public abstract TokenParamBuilder serviceId(String serviceId);

        /**
         * Sets the login route.
         *
         * @param loginRoute the LoginRoute
         * @return the builder
         */
        public abstract TokenParamBuilder loginRoute(String loginRoute);

    }

}
