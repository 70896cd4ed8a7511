// Stand-in for Smart Lock (com.google.android.gms.auth.api.credentials.CredentialRequest): which saved sign-ins to ask for.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {
    private final boolean passwordLoginSupported;
    private final String[] accountTypes;

    private CredentialRequest(Builder builder) {
        this.passwordLoginSupported = builder.passwordLoginSupported;
        this.accountTypes = builder.accountTypes == null ? new String[0] : builder.accountTypes;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public String[] getAccountTypes() {
        return accountTypes;
    }

    /** Collects the request. */
    public static final class Builder {
        private boolean passwordLoginSupported;
        private String[] accountTypes;

        /**
         * The build check is as in the library, but this builder lacks the library's ID-token and
         * picker options.
         */
        public Builder setPasswordLoginSupported(boolean passwordLoginSupported) {
            this.passwordLoginSupported = passwordLoginSupported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = accountTypes;
            return this;
        }

        public CredentialRequest build() {
            if (accountTypes == null) {
                accountTypes = new String[0];
            }
            if (!passwordLoginSupported && accountTypes.length == 0) {
                throw new IllegalStateException("At least one authentication method must be specified");
            }
            return new CredentialRequest(this);
        }
    }
}
