// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal.ConfigContainer): a set of config values with the time they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configsJson;
    private final Date fetchTime;
    /**
     * These are stored but never returned: the stub has no getter for the experiments or the
     * personalization metadata, which Firebase's ConfigContainer exposes.
     */
    private final JSONArray abtExperiments;
    private final JSONObject personalizationMetadata;
    private final JSONObject containerJson = new JSONObject();

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        containerJson.put("configs_key", configsJson);
        containerJson.put("fetch_time_key", fetchTime.getTime());
        containerJson.put("abt_experiments_key", abtExperiments);
        containerJson.put("personalization_metadata_key", personalizationMetadata);
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }

    public JSONObject getConfigs() {
        return configsJson;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
