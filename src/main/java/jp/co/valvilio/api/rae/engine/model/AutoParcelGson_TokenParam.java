/*
 * Holds an immutable set of token request settings: two required values, the scope set and the
 * grant type, plus nine optional strings and a solved challenge, each of which may be null.
 * Instances come only from the nested Builder, which records the two required setter calls in a
 * bit set before calling the private constructor, or from CREATOR, which reads the values from a
 * Parcel in the order writeToParcel wrote them. The getters, equals, hashCode and toString read
 * the final fields directly, and the base type's edit method copies an instance into a new
 * Builder.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;

import java.util.BitSet;
import java.util.Set;

final class AutoParcelGson_TokenParam extends TokenParam {

    /**
     * This field and grantType are the only required values. The constructor rejects null for
     * them, and equals and hashCode depend on that because they call their methods without a null
     * check. The set is stored by reference, so getScopes returns the same object the caller
     * passed in.
     */
    private final Set<String> scopes;
    private final GrantType grantType;
    private final String username;
    private final String password;
    private final String refreshToken;
    private final String authorizationCode;
    private final String privacyPolicyVersion;
    private final SolvedChallenge solvedChallenge;
    private final String mallId;
    private final String serviceId;
    private final String loginRoute;

    private AutoParcelGson_TokenParam(
            Set<String> scopes,
            GrantType grantType,
            String username,
            String password,
            String refreshToken,
            String authorizationCode,
            String privacyPolicyVersion,
            SolvedChallenge solvedChallenge,
            String mallId,
            String serviceId, String loginRoute) {
        // Both Builder.build and the Parcel constructor reach this check. So a null scopes or
        // grantType throws NullPointerException, whether the builder's bit was set by passing null
        // or a parcel carried null.
        if (scopes == null) {
            throw new NullPointerException("Null scopes");
        }
        this.scopes = scopes;
        if (grantType == null) {
            throw new NullPointerException("Null grantType");
        }
        this.grantType = grantType;
        // The other nine values are optional and stored as passed, null included. equals, hashCode
        // and toString treat null as a value of its own.
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
        this.authorizationCode = authorizationCode;
        this.privacyPolicyVersion = privacyPolicyVersion;
        this.solvedChallenge = solvedChallenge;
        this.mallId = mallId;
        this.serviceId = serviceId;
        this.loginRoute = loginRoute;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public GrantType getGrantType() {
        return grantType;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    @Override
    public SolvedChallenge getSolvedChallenge() {
        return solvedChallenge;
    }

    @Deprecated
    @Override
    public String getMallId() {
        return mallId;
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public String getLoginRoute() {
        return loginRoute;
    }

    /**
     * Lists all eleven fields in declaration order, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "TokenParam{"
                + "scopes=" + scopes + ", "
                + "grantType=" + grantType + ", "
                + "username=" + username + ", "
                + "password=" + password + ", "
                + "refreshToken=" + refreshToken + ", "
                + "authorizationCode=" + authorizationCode + ", "
                + "privacyPolicyVersion=" + privacyPolicyVersion + ", "
                + "solvedChallenge=" + solvedChallenge + ", "
                + "mallId=" + mallId + ", "
                + "serviceId=" + serviceId + ", "
                + "loginRoute=" + loginRoute
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenParam) {
            TokenParam that = (TokenParam) o;
            // Accepts any TokenParam, not only this class, and compares through its getters.
            // scopes and grantType call equals directly because the constructor keeps them
            // non-null. An optional field matches when both sides are null or when equals holds.
            return (this.scopes.equals(that.getScopes()))
                    && (this.grantType.equals(that.getGrantType()))
                    && (this.username == null ? that.getUsername() == null : this.username.equals(that.getUsername()))
                    && (this.password == null ? that.getPassword() == null : this.password.equals(that.getPassword()))
                    && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
                    && (this.authorizationCode == null ? that.getAuthorizationCode() == null : this.authorizationCode.equals(that.getAuthorizationCode()))
                    && (this.privacyPolicyVersion == null ? that.getPrivacyPolicyVersion() == null : this.privacyPolicyVersion.equals(that.getPrivacyPolicyVersion()))
                    && (this.solvedChallenge == null ? that.getSolvedChallenge() == null : this.solvedChallenge.equals(that.getSolvedChallenge()))
                    && (this.mallId == null ? that.getMallId() == null : this.mallId.equals(that.getMallId()))
                    && (this.serviceId == null ? that.getServiceId() == null : this.serviceId.equals(that.getServiceId()))
                    && (this.loginRoute == null ? that.getLoginRoute() == null : this.loginRoute.equals(that.getLoginRoute()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
        // that field's hash, using 0 for a null optional field. The first step gives 1 * 1000003 =
        // 1000003, which is then XORed with scopes.hashCode(). Overflow wraps in int arithmetic,
        // and two equal instances of this class produce the same result.
        int h = 1;
        h *= 1000003;
        h ^= scopes.hashCode();
        h *= 1000003;
        h ^= grantType.hashCode();
        h *= 1000003;
        h ^= (username == null) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (authorizationCode == null) ? 0 : authorizationCode.hashCode();
        h *= 1000003;
        h ^= (privacyPolicyVersion == null) ? 0 : privacyPolicyVersion.hashCode();
        h *= 1000003;
        h ^= (solvedChallenge == null) ? 0 : solvedChallenge.hashCode();
        h *= 1000003;
        h ^= (mallId == null) ? 0 : mallId.hashCode();
        h *= 1000003;
        h ^= (serviceId == null) ? 0 : serviceId.hashCode();
        h *= 1000003;
        h ^= (loginRoute == null) ? 0 : loginRoute.hashCode();
        return h;
    }

    /**
     * Returns 0, the Parcelable value meaning the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls are carried too. The Parcel constructor
     * reads the values back in exactly this order, so adding, removing or reordering a field here
     * must be matched there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(scopes);
        dest.writeValue(grantType);
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(refreshToken);
        dest.writeValue(authorizationCode);
        dest.writeValue(privacyPolicyVersion);
        dest.writeValue(solvedChallenge);
        dest.writeValue(mallId);
        dest.writeValue(serviceId);
        dest.writeValue(loginRoute);
    }

    /**
     * Passed to every readValue call so that this package's types, such as GrantType and
     * SolvedChallenge, are resolved through the loader that loaded this class.
     */
    private static final ClassLoader classLoader = AutoParcelGson_TokenParam.class.getClassLoader();

    /**
     * Android reads this public static field to rebuild instances from a Parcel. createFromParcel
     * delegates to the private Parcel constructor, and newArray only allocates an empty typed
     * array.
     */
    public static final Creator<AutoParcelGson_TokenParam> CREATOR
            = new Creator<AutoParcelGson_TokenParam>() {
        @Override
        public AutoParcelGson_TokenParam createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenParam(in);
        }

        @Override
        public AutoParcelGson_TokenParam[] newArray(int size) {
            return new AutoParcelGson_TokenParam[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcelGson_TokenParam(Parcel in) {
        // Reads the values in writeToParcel's order and casts each one; the generic Set cast is
        // unchecked at run time. Chaining to the main constructor applies its non-null checks to
        // parceled data as well.
        this(
                (java.util.Set<java.lang.String>) in.readValue(classLoader),
                (jp.co.valvilio.api.rae.engine.model.GrantType) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (jp.co.valvilio.api.rae.engine.model.SolvedChallenge) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader));
    }

    /**
     * Each setter stores its argument and returns this for chaining. build does not reset state,
     * so calling it again creates another instance from the current values.
     */
    public static final class Builder extends TokenParamBuilder {

        /**
         * Bit 0 records a call to scopes and bit 1 a call to grantType; the optional setters set
         * no bit. A call counts even when its argument is null.
         */
        private final BitSet set$ = new BitSet();
        private Set<String> scopes;
        private GrantType grantType;
        private String username;
        private String password;
        private String refreshToken;
        private String authorizationCode;
        private String privacyPolicyVersion;
        private SolvedChallenge solvedChallenge;
        private String mallId;
        private String serviceId;
        private String loginRoute;

        @Override
        public TokenParamBuilder scopes(Set<String> scopes) {
            this.scopes = scopes;
            set$.set(0);
            return this;
        }

        @Override
        public TokenParamBuilder grantType(GrantType grantType) {
            this.grantType = grantType;
            set$.set(1);
            return this;
        }

        @Override
        public TokenParamBuilder username(String username) {
            this.username = username;
            return this;
        }

        @Override
        public TokenParamBuilder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public TokenParamBuilder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public TokenParamBuilder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        @Override
        public TokenParamBuilder privacyPolicyVersion(String privacyPolicyVersion) {
            this.privacyPolicyVersion = privacyPolicyVersion;
            return this;
        }

        @Override
        public TokenParamBuilder solvedChallenge(SolvedChallenge solvedChallenge) {
            this.solvedChallenge = solvedChallenge;
            return this;
        }

        @Override
        public TokenParamBuilder mallId(String mallId) {
            this.mallId = mallId;
            return this;
        }

        @Override
        public TokenParamBuilder serviceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        @Override
        public TokenParamBuilder loginRoute(String loginRoute) {
            this.loginRoute = loginRoute;
            return this;
        }

        @Override
        public TokenParam build() {
            // Fewer than two bits means scopes, grantType or both were never called. For example,
            // TokenParam.passwordToken sets only grantType, so building it without scopes leaves a
            // cardinality of 1 and throws IllegalStateException with the message Missing required
            // properties: scopes.
            if (set$.cardinality() < 2) {
                String[] propertyNames = {
                        "scopes",
                        "grantType",
                };
                StringBuilder missing = new StringBuilder();
                // Checks both bit positions and appends a space and the name for each one that is
                // unset. When neither setter was called, the message ends with scopes grantType.
                for (int i = 0; i < 2; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_TokenParam(
                    this.scopes,
                    this.grantType,
                    this.username,
                    this.password,
                    this.refreshToken,
                    this.authorizationCode,
                    this.privacyPolicyVersion,
                    this.solvedChallenge,
                    this.mallId,
                    this.serviceId,
                    this.loginRoute);
        }

        public Builder() {
        }

        /**
         * Copies every property of source through the setters, so both required bits are set.
         * build then succeeds at once if source's scopes and grant type are non-null. The scope
         * set reference is shared with source.
         */
        public Builder(TokenParam source) {
            this.scopes(source.getScopes())
                    .grantType(source.getGrantType())
                    .username(source.getUsername())
                    .password(source.getPassword())
                    .refreshToken(source.getRefreshToken())
                    .authorizationCode(source.getAuthorizationCode())
                    .privacyPolicyVersion(source.getPrivacyPolicyVersion())
                    .solvedChallenge(source.getSolvedChallenge())
                    .mallId(source.getMallId())
                    .serviceId(source.getServiceId())
                    .loginRoute(source.getLoginRoute());
        }

    }

}
