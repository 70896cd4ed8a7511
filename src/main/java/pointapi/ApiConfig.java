/*
 * The constructor copies the builder's four public fields, so a config stays fixed once built even
 * if the builder changes. Nothing is checked: null domains or a null user id pass through
 * unchanged.
 */
package pointapi;

/**
 * What the point card requests are built with: the engine domain and the content domain, the
 * access token of the user, and whether the domain is a staging one.
 */
public final class ApiConfig {
    public final String domain;
    public final String contentDomain;
    public final String userId;
    public final boolean staging;

    public ApiConfig(Builder builder) {
        this.domain = builder.domain;
        this.contentDomain = builder.contentDomain;
        this.userId = builder.userId;
        this.staging = builder.staging;
    }

    public static final class Builder {
        public String domain;
        public String contentDomain;
        public String userId;
        public boolean staging;
    }
}
