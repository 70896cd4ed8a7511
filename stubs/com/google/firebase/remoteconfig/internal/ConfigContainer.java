// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal.ConfigContainer): a set of config values with the time they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configsJson;
    private final Date fetchTime;
    private final JSONArray abtExperiments;
    private final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) {
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }

    public JSONObject getConfigs() {
        return configsJson;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
