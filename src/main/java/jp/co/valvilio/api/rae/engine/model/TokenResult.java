/*
 * Describes an immutable, parcelable token response with access and refresh tokens, expiry, token
 * type and scopes. Instances are made through Builder, either fresh from builder(), which presets
 * defaults, or from edit(), which starts from an existing result's values.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import java.util.Set;

@auto.parcelgson.AutoParcelGson
public abstract class TokenResult implements Parcelable {

    public abstract String getAccessToken();

    public abstract int getExpiresIn();

    public abstract String getRefreshToken();

    @Deprecated
    public abstract boolean isFirstTime();

    public abstract String getTokenType();

    public abstract Set<String> getScopes();

    /** Creates a new Builder using the default tokenType.*/
    public static Builder builder() {
        // Token type starts as BEARER and firstTime as false, so callers only need to set them
        // when they want other values.
        return new AutoParcelGson_TokenResult.Builder().tokenType("BEARER").firstTime(false);
    }

    public Builder edit() {
        return new AutoParcelGson_TokenResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder accessToken(String value);

        public abstract Builder refreshToken(String value);

        @Deprecated
        public abstract Builder firstTime(boolean value);

        public abstract Builder expiresIn(int value);

        public abstract Builder tokenType(String value);

        public abstract Builder scopes(Set<String> value);

        public abstract TokenResult build();
    }
}
