/*
 * Holds an access token and the scopes to validate as an immutable parcelable value made through
 * Builder; edit() starts a builder from an existing instance's values.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import java.util.Set;

@auto.parcelgson.AutoParcelGson
public abstract class TokenValidateParam implements Parcelable {

    public abstract String getAccessToken();

    public abstract Set<String> getScopes();

    /** Creates a new Builder.*/
    public static Builder builder() {
        return new AutoParcelGson_TokenValidateParam.Builder();
    }

    public Builder edit() {
        return new AutoParcelGson_TokenValidateParam.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder accessToken(String value);

        public abstract Builder scopes(Set<String> value);

        public abstract TokenValidateParam build();
    }

    public static TokenValidateParam fromToken(String token) {
        // Only the access token is set here; scopes is left unset on the builder.
        return builder().accessToken(token).build();
    }
}
