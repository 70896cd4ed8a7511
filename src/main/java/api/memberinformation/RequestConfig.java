/*
 * Carries the domain, copied from Defaults and fixed, and a token that stays null until the caller
 * sets it.
 */
package api.memberinformation;

public final class RequestConfig {
    public final String domain;
    public String token;

    public RequestConfig(Defaults defaults) {
        domain = defaults.defaultDomain;
        token = null;
    }

    public static final class Defaults {
        public String defaultDomain = "https://member-api.example";
    }
}
