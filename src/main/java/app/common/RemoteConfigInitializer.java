/*
 * Sets up the default FirebaseRemoteConfig instance by hand. It applies a two-hour minimum fetch
 * interval and reads key/value defaults from the remote_config_defaults XML resource into a map.
 * It then wraps that map in a ConfigContainer and stores it in the instance's defaults cache. XML
 * errors are logged, and entries read before the error are still stored. A JSON failure returns
 * the instance without defaults.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.callbacks.DispatchAdapter;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigInitializer
{
    public static FirebaseRemoteConfig createRemoteConfig()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(7200L);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder);
        // The returned task is not awaited, and loading the defaults goes ahead whatever its
        // outcome.
        remoteConfig.setConfigSettingsAsync(settings);
        Context context = remoteConfig.context;
        HashMap hashMap = new HashMap();
        try
        {
            Resources resources = context.getResources();
            if (resources == null)
            {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else
            {
                String tagName = null;
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String key = null;
                String value = null;
                do
                {
                    // The event codes are XmlPullParser constants: 1 END_DOCUMENT ends the loop, 2
                    // START_TAG records the tag name, 3 END_TAG may close an entry, and 4 TEXT
                    // supplies key or value text.
                    if (eventType == 1)
                    {
                        break;
                    }
                    if (eventType == 2)
                    {
                        tagName = parser.getName();
                    } else
                    if (eventType == 3)
                    {
                        if (parser.getName().equals("entry"))
                        {
                            // An entry missing either child is skipped with a warning, for example
                            // one whose value element is empty and so yields no text event. A
                            // later entry with the same key overwrites an earlier one in the map.
                            if (key == null || value == null)
                            {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            } else
                            {
                                hashMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag name on every end tag keeps text between elements out
                        // of the TEXT branch.
                        tagName = null;
                    } else
                    if (eventType == 4 && tagName != null)
                    {
                        // tagIndex 0 selects key and 1 selects value. The hash comparison only
                        // gates the string equality test, and the equality test decides. Text
                        // under any other tag name is logged as unexpected and ignored.
                        byte tagIndex = -1;
                        int hash = tagName.hashCode();
                        if (hash != 106079)
                        {
                            if (hash == 111972721 && tagName.equals("value"))
                            {
                                tagIndex = 1;
                            }
                        } else
                        if (tagName.equals("key"))
                        {
                            tagIndex = 0;
                        }
                        if (tagIndex != 0)
                        {
                            if (tagIndex != 1)
                            {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else
                            {
                                value = parser.getText();
                            }
                        } else
                        {
                            key = parser.getText();
                        }
                    }
                    eventType = parser.next();
                } while (true);
            }
        }
        catch (XmlPullParserException | IOException e)
        {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        ConfigContainer container;
        try
        {
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            new JSONObject();
            Date defaultFetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray experiments = new JSONArray();
            JSONObject metadata = new JSONObject();
            // The map becomes the defaults JSON, paired with the fixed defaults fetch time and
            // empty experiments and metadata.
            JSONObject defaultsJson = new JSONObject(hashMap);
            container = new ConfigContainer(defaultsJson, defaultFetchTime, experiments, metadata);
        }
        catch (JSONException e)
        {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            return remoteConfig;
        }
        // Stores the container as the instance's defaults. The put is asynchronous and its success
        // continues into the DispatchAdapter.
        remoteConfig.defaultConfigsCache.put(container).onSuccessTask(new DispatchAdapter(20));
        return remoteConfig;
    }

    public RemoteConfigInitializer()
    {
    }

}
