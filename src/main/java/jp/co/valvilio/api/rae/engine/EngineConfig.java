/*
 * Immutable set of Engine API settings: a caller fills the public fields of a Builder, whose
 * domain starts at a preset URL and whose credentials start at null, then passes it to the
 * constructor, which copies the three values.
 */
package jp.co.valvilio.api.rae.engine;

import androidx.annotation.NonNull;

public final class EngineConfig {

    public static final class Builder {

        public String domain;
        public String clientId;
        public String clientSecret;

        public Builder() {
            this.domain = "https://engine.example";
            this.clientId = null;
            this.clientSecret = null;
        }

    }

    public final String domain;
    public final String clientId;
    public final String clientSecret;

    public EngineConfig(@NonNull Builder builder){
        this.domain = builder.domain;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
    }

}
