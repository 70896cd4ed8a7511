/*
 * Lists the five grant types a token request can name, each carrying the fixed lowercase string
 * sent as its form value.
 */
package jp.co.valvilio.api.rae.engine.model;

/**
 * Grant type of a token request; {@link #getValue()} is the "grant_type" form value.
 */
public enum GrantType {
    PASSWORD("password"),
    CLIENT_CREDENTIALS("client_credentials"),
    AUTHORIZATION_CODE("authorization_code"),
    REFRESH_TOKEN("refresh_token"),
    GLOBAL_ID("global_id");

    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
