/*
 * Holds an immutable token response made of three strings, an expiry number, a scope set and a
 * flag, all six of them required. The nested Builder marks each setter call in a bit set, and
 * build refuses to construct until all six are marked. After that, the private constructor still
 * rejects null strings or a null set. CREATOR rebuilds instances from a Parcel by reading the six
 * values in the order writeToParcel wrote them.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;

import java.util.BitSet;
import java.util.Set;

final class AutoParcelGson_TokenResult extends TokenResult {

    private final String accessToken;
    private final String refreshToken;
    private final String tokenType;
    private final int expiresIn;
    private final Set<String> scopes;
    private final boolean firstTime;

    private AutoParcelGson_TokenResult(
            String accessToken,
            String refreshToken,
            String tokenType,
            int expiresIn,
            Set<String> scopes,
            boolean firstTime) {
        // accessToken, refreshToken, tokenType and scopes must be non-null. The check runs for
        // both builder and Parcel construction, so a parcel carrying null for any of them throws
        // NullPointerException. expiresIn and firstTime are primitives and need no check.
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        if (refreshToken == null) {
            throw new NullPointerException("Null refreshToken");
        }
        this.refreshToken = refreshToken;
        if (tokenType == null) {
            throw new NullPointerException("Null tokenType");
        }
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        if (scopes == null) {
            throw new NullPointerException("Null scopes");
        }
        this.scopes = scopes;
        this.firstTime = firstTime;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Deprecated
    @Override
    public boolean isFirstTime() {
        return firstTime;
    }

    @Override
    public String toString() {
        return "TokenResult{"
                + "accessToken=" + accessToken + ", "
                + "refreshToken=" + refreshToken + ", "
                + "tokenType=" + tokenType + ", "
                + "expiresIn=" + expiresIn + ", "
                + "scopes=" + scopes + ", "
                + "firstTime=" + firstTime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            // Accepts any TokenResult and compares through its getters. The four object fields are
            // known to be non-null here, so equals is called on them directly, and the two
            // primitives compare with ==.
            return (this.accessToken.equals(that.getAccessToken()))
                    && (this.refreshToken.equals(that.getRefreshToken()))
                    && (this.tokenType.equals(that.getTokenType()))
                    && (this.expiresIn == that.getExpiresIn())
                    && (this.scopes.equals(that.getScopes()))
                    && (this.firstTime == that.isFirstTime());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same chain of multiplying by 1000003 and then XORing each field in turn.
        // expiresIn is XORed in unchanged, so 3600 flips exactly the bits set in 3600 before the
        // next multiply. firstTime adds 1231 for true or 1237 for false, the same values
        // Boolean.hashCode returns.
        int h = 1;
        h *= 1000003;
        h ^= accessToken.hashCode();
        h *= 1000003;
        h ^= refreshToken.hashCode();
        h *= 1000003;
        h ^= tokenType.hashCode();
        h *= 1000003;
        h ^= expiresIn;
        h *= 1000003;
        h ^= scopes.hashCode();
        h *= 1000003;
        h ^= firstTime ? 1231 : 1237;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accessToken);
        dest.writeValue(refreshToken);
        dest.writeValue(tokenType);
        // writeValue boxes the two primitives into Integer and Boolean. The Parcel constructor
        // unboxes them with its (int) and (boolean) casts, so the read order must stay aligned
        // with this write order.
        dest.writeValue(expiresIn);
        dest.writeValue(scopes);
        dest.writeValue(firstTime);
    }

    private static final ClassLoader classLoader = AutoParcelGson_TokenResult.class.getClassLoader();

    public static final Creator<AutoParcelGson_TokenResult> CREATOR
            = new Creator<AutoParcelGson_TokenResult>() {
        @Override
        public AutoParcelGson_TokenResult createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenResult(in);
        }

        @Override
        public AutoParcelGson_TokenResult[] newArray(int size) {
            return new AutoParcelGson_TokenResult[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcelGson_TokenResult(Parcel in) {
        this(
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (java.lang.String) in.readValue(classLoader),
                (int) in.readValue(classLoader),
                (java.util.Set<java.lang.String>) in.readValue(classLoader),
                (boolean) in.readValue(classLoader));
    }

    public static final class Builder extends TokenResult.Builder {

        /**
         * One bit per property in declaration order, and every setter sets its bit, expiresIn and
         * firstTime included. Without these bits, their defaults of 0 and false could not be told
         * apart from values that were set on purpose.
         */
        private final BitSet set$ = new BitSet();
        private String accessToken;
        private String refreshToken;
        private String tokenType;
        private int expiresIn;
        private Set<String> scopes;
        private boolean firstTime;

        @Override
        public TokenResult.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            set$.set(0);
            return this;
        }

        @Override
        public TokenResult.Builder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            set$.set(1);
            return this;
        }

        @Override
        public TokenResult.Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            set$.set(2);
            return this;
        }

        @Override
        public TokenResult.Builder expiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
            set$.set(3);
            return this;
        }

        @Override
        public TokenResult.Builder scopes(Set<String> scopes) {
            this.scopes = scopes;
            set$.set(4);
            return this;
        }

        @Override
        public TokenResult.Builder firstTime(boolean firstTime) {
            this.firstTime = firstTime;
            set$.set(5);
            return this;
        }

        @Override
        public TokenResult build() {
            // If only accessToken, refreshToken and tokenType were set, cardinality is 3. The loop
            // below then builds the message Missing required properties: expiresIn scopes
            // firstTime.
            if (set$.cardinality() < 6) {
                String[] propertyNames = {
                        "accessToken",
                        "refreshToken",
                        "tokenType",
                        "expiresIn",
                        "scopes",
                        "firstTime"
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 6; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_TokenResult(
                    this.accessToken,
                    this.refreshToken,
                    this.tokenType,
                    this.expiresIn,
                    this.scopes,
                    this.firstTime);
        }

        public Builder() {
        }

        /**
         * Copies all six properties through the setters, so every bit is set. build on the copy
         * succeeds as long as source's object fields are non-null.
         */
        public Builder(TokenResult source) {
            this.accessToken(source.getAccessToken())
                    .refreshToken(source.getRefreshToken())
                    .tokenType(source.getTokenType())
                    .expiresIn(source.getExpiresIn())
                    .scopes(source.getScopes())
                    .firstTime(source.isFirstTime());
        }

    }

}
