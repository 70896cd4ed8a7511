/*
 * Immutable pair of API domain and OAuth2 token, copied from a mutable Builder whose token
 * defaults to null.
 */
package app.idinformation;

public final class IdInformationConfig {
    public final String domain;
    public final String token;

    public IdInformationConfig(Builder builder) {
        domain = builder.domain;
        token = builder.token;
    }

    public static final class Builder {
        public String domain = "https://id-api.example";
        public String token = null;
    }
}
