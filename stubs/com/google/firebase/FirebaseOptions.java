// Stand-in for Firebase (com.google.firebase.FirebaseOptions): the ids and keys that a Firebase app is set up with.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String gcmSenderId;
    private final String projectId;

    private FirebaseOptions(Builder builder) {
        this.applicationId = builder.applicationId;
        this.apiKey = builder.apiKey;
        this.gcmSenderId = builder.gcmSenderId;
        this.projectId = builder.projectId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getProjectId() {
        return projectId;
    }

    /** Collects the options; the application id and api key are required. */
    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String gcmSenderId;
        private String projectId;

        public Builder setApplicationId(String applicationId) {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalArgumentException("ApplicationId must be set.");
            }
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            if (apiKey == null || apiKey.isEmpty()) {
                throw new IllegalArgumentException("ApiKey must be set.");
            }
            this.apiKey = apiKey;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public FirebaseOptions build() {
            // This stub never checks that setApplicationId was called, so a missing id simply
            // stays null; Firebase's build throws IllegalStateException in that case.
            return new FirebaseOptions(this);
        }
    }
}
