// Stand-in for Firebase (com.google.firebase.FirebaseApp): named apps of this process, each with its options and the Firebase services made for it.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> INSTANCES = new LinkedHashMap<>();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean deleted;

    private FirebaseApp(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (INSTANCES) {
            return new ArrayList<>(INSTANCES.values());
        }
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (INSTANCES) {
            FirebaseApp app = INSTANCES.get(name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
            }
            return app;
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        String normalizedName = name.trim();
        Context applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(normalizedName)) {
                throw new IllegalStateException("FirebaseApp name " + normalizedName + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(applicationContext, normalizedName, options);
            INSTANCES.put(normalizedName, app);
            return app;
        }
    }

    public Context getApplicationContext() {
        checkNotDeleted();
        return applicationContext;
    }

    public String getName() {
        checkNotDeleted();
        return name;
    }

    public FirebaseOptions getOptions() {
        checkNotDeleted();
        return options;
    }

    public boolean isDefaultApp() {
        return DEFAULT_APP_NAME.equals(getName());
    }

    /** The key under which this app's data is stored. */
    public String getPersistenceKey() {
        // The Base64 padding is kept here because NO_PADDING is not set, whereas Firebase builds
        // this key from unpadded URL-safe Base64. A 9-byte name such as [DEFAULT] encodes to 12
        // characters either way, but a name or application id of another length gains trailing =
        // signs.
        return android.util.Base64.encodeToString(getName().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP) + "+"
                + android.util.Base64.encodeToString(getOptions().getApplicationId().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The service of the given kind made for this app, or null for a kind that no stand-in provides. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> anInterface) {
        checkNotDeleted();
        synchronized (components) {
            Object component = components.get(anInterface);
            if (component == null) {
                if (anInterface == FirebaseMessaging.class) {
                    component = new FirebaseMessaging(this);
                } else if (anInterface == RemoteConfigComponent.class) {
                    component = new RemoteConfigComponent(applicationContext);
                }
                if (component != null) {
                    components.put(anInterface, component);
                }
            }
            return (T) component;
        }
    }

    public void delete() {
        synchronized (INSTANCES) {
            deleted = true;
            INSTANCES.remove(name);
        }
    }
}
