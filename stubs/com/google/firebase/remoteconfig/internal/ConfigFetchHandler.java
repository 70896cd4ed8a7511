// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal.ConfigFetchHandler): the answer of a fetch; nothing is fetched from a server here.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** What a fetch gave: the values, if any were fetched. */
    public static class FetchResponse {
        private final ConfigContainer fetchedConfigs;

        /**
         * Only the configs are kept here; Firebase's response also carries a fetch status.
         */
        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
